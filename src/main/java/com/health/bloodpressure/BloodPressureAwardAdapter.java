/*
 * Fills each row of a task list from a SportTaskVoListBean: title, group text, an icon chosen by
 * detail code, a check mark for finished tasks and an optional arrow button. The arrow appears
 * only on BLOOD_PRESSURE_STANDARD rows, and only after setArrowParams has supplied two non-empty
 * strings. Taps on the arrow go to the adapter's item-child click listener along with the row
 * position.
 */
package com.health.bloodpressure;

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

public class BloodPressureAwardAdapter extends
    BaseAdapter2<SportTaskVoListBean, BaseViewHolder> {

    /**
     * Only tested for emptiness here. They stay null until setArrowParams is called, which keeps
     * every arrow hidden.
     */
    private String arrowParamOne;
    private String arrowParamTwo;

    public BloodPressureAwardAdapter() {
        super(R.layout.adapter_blood_sugar_award_item);
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, SportTaskVoListBean item) {
        helper.setText(R.id.tvTitle, item.getTaskName());
        helper.setText(R.id.tvValue, item.getTaskGroup());

        // WRITE and SYNC use the same icon as the fallback branch, so BLOOD_PRESSURE_STANDARD is
        // the only code with its own icon.
        if (TextUtils.equals(item.getDetailCode(), "BLOOD_PRESSURE_WRITE")
            || TextUtils.equals(item.getDetailCode(), "BLOOD_PRESSURE_SYNC")) {
            helper.setImageResource(R.id.ivFlag, R.mipmap.ic_health_data);
        } else if(TextUtils.equals(item.getDetailCode(), "BLOOD_PRESSURE_STANDARD")) {
            helper.setImageResource(R.id.ivFlag, R.mipmap.icon_blood_pressure_task_first);
        } else {
            helper.setImageResource(R.id.ivFlag, R.mipmap.ic_health_data);
        }
        // Visibility is set in both branches so a row view bound again for a different item never
        // keeps the earlier arrow state.
        ImageView btnArrow = (ImageView) helper.getView(R.id.btn_arrow);
        if (TextUtils.equals(item.getDetailCode(), "BLOOD_PRESSURE_STANDARD")
            && !TextUtils.isEmpty(arrowParamOne) && !TextUtils.isEmpty(arrowParamTwo)) {
            btnArrow.setVisibility(View.VISIBLE);
        } else {
            btnArrow.setVisibility(View.GONE);
        }
        // A new listener is set on every bind. The position is read when the tap happens, through
        // getAdapterPosition, rather than being captured at bind time.
        btnArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, BloodPressureAwardAdapter.class);
                if (getOnItemChildClickListener() != null) {
                    getOnItemChildClickListener().onItemChildClick(BloodPressureAwardAdapter.this, view,
                        helper.getAdapterPosition());
                }
            }
        });
        // Only status 3 counts as complete. For example, status 3 shows ivSuccess and colours
        // tvValue #387312, while any other status hides it and uses #999999.
        boolean complete = item.getTaskStatus() == 3;
        helper.getView(R.id.ivSuccess).setVisibility(complete ? View.VISIBLE : View.GONE);

        TextView textView = (TextView) helper.getView(R.id.tvValue);
        textView.setTextColor(Color.parseColor(complete ? "#387312" : "#999999"));
    }

    /**
     * Only stores the values. Rows already on screen change only when they are bound again.
     */
    public void setArrowParams(String arrowParamOne, String arrowParamTwo) {
        this.arrowParamOne = arrowParamOne;
        this.arrowParamTwo = arrowParamTwo;
    }
}
