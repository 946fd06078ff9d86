/*
 * Binds one SportTaskVoListBean to each row of an award task list. convert writes the task name
 * and group, picks the flag icon from the detail code, and sets the completed badge and text color
 * from the task status. The arrow is shown only on the standard task, and only after setKeys has
 * supplied two non-empty keys. setKeys does not refresh rows already bound, so they keep their old
 * arrow visibility until rebound. Arrow taps go to the adapter's item-child click listener.
 */
package com.health.bloodsugar.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.base.adapter.BaseAdapter2;
import com.base.adapter.BaseViewHolder;
import com.health.R;
import com.health.bean.SportTaskVoListBean;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class BloodSugarAwardAdapter extends BaseAdapter2<SportTaskVoListBean, BaseViewHolder> {
    /**
     * Both must be non-empty for the standard task's arrow to show; they have no other use in this
     * adapter.
     */
    private String firstKey, secondKey;
    public final String writeDetailCode = "BLOOD_SUGAR_WRITE";
    public final String syncDetailCode = "BLOOD_SUGAR_SYNC";

    public BloodSugarAwardAdapter() {
        super(R.layout.adapter_blood_sugar_award_item);
    }

    public void setKeys(String firstKey, String secondKey) {
        this.firstKey = firstKey;
        this.secondKey = secondKey;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SportTaskVoListBean item) {
        // Read when the row is bound and captured by the arrow listener below.
        final int position = holder.getAdapterPosition();
        holder.setText(R.id.tvTitle, item.getTaskName());
        holder.setText(R.id.tvValue, item.getTaskGroup());

        // The write/sync branch and the fallback set the same icon, so only BLOOD_SUGAR_STANDARD
        // gets a different one.
        if (TextUtils.equals(item.getDetailCode(), writeDetailCode) || TextUtils.equals(item.getDetailCode(), syncDetailCode)) {
            holder.setImageResource(R.id.ivFlag, R.mipmap.ic_health_data);
        } else if (TextUtils.equals(item.getDetailCode(), "BLOOD_SUGAR_STANDARD")) {
            holder.setImageResource(R.id.ivFlag, R.mipmap.icon_blood_pressure_task_first);
        } else {
            holder.setImageResource(R.id.ivFlag, R.mipmap.ic_health_data);
        }
        // task status 3 is shown as completed
        boolean isCompleted = item.getTaskStatus() == 3;
        ImageView btnArrow = (ImageView) holder.getView(R.id.btn_arrow);
        // Example: a BLOOD_SUGAR_STANDARD row with keys "a" and "b" shows the arrow; the same row
        // with an empty secondKey hides it.
        if (TextUtils.equals(item.getDetailCode(), "BLOOD_SUGAR_STANDARD") && !TextUtils.isEmpty(firstKey)
                && !TextUtils.isEmpty(secondKey))
            btnArrow.setVisibility(View.VISIBLE);
        else
            btnArrow.setVisibility(View.GONE);
        // A fresh listener replaces the old one on every bind, so a recycled view reports the
        // position of the row it now shows.
        btnArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, BloodSugarAwardAdapter.class);
                // Nothing happens when no item-child listener has been registered.
                if (getOnItemChildClickListener() != null)
                    getOnItemChildClickListener().onItemChildClick(BloodSugarAwardAdapter.this, v, position);

            }
        });
        // Status 3 shows the success icon with #387312 text; every other status hides it and uses
        // #999999.
        holder.getView(R.id.ivSuccess).setVisibility(isCompleted ? View.VISIBLE : View.GONE);
        ((TextView) holder.getView(R.id.tvValue)).setTextColor(Color.parseColor(isCompleted ? "#387312" : "#999999"));
    }
}
