/*
 * Shows a list of values as buttons with a single selection tracked by code: the selected button
 * is the one whose code equals selectedCode. Items come from setValues and the selection comes
 * from setSelectedCode, and both redraw every row. A tap on an unselected button updates the
 * selection through setSelectedCode and then tells OnValueClickListener the position and the new
 * code. Setting the code from outside redraws without calling the listener.
 */
package com.pa.health.insurance.calculation.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.InsuranceCalcInfo;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.List;

/**
 * <p>价值列表的Adapter</p>
 *
 */

public class ValueButtonAdapter extends RecyclerView.Adapter<ValueButtonAdapter.ValueViewHolder> {

    private Context context;
    private List<InsuranceCalcInfo.ValueListBean> values;
    /**
     * Compared with each item's code using TextUtils.equals, so a null selectedCode matches only
     * items whose code is also null.
     */
    private String selectedCode;
    private OnValueClickListener listener;

    public ValueButtonAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ValueViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.insurance_adapter_calculation_button, parent, false);
        return new ValueViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ValueViewHolder planViewHodler, final int position) {
        // The divider is shown only after the last button. The else branch resets holders that are
        // recycled from other positions.
        if (position == getItemCount() - 1) {
            planViewHodler.dividerView.setVisibility(View.VISIBLE);
        } else {
            planViewHodler.dividerView.setVisibility(View.GONE);
        }
        final InsuranceCalcInfo.ValueListBean value = getValueAt(position);
        if (value != null) {
            if (TextUtils.equals(selectedCode, value.getCode())) {
                // 选中
                planViewHodler.nameView.setTextColor(context.getResources().getColor(
                        R.color.primary));
                planViewHodler.nameView.setBackgroundResource(
                        R.drawable.shape_primary_corners_circle);
            } else {
                planViewHodler.nameView.setTextColor(context.getResources().getColor(
                        R.color.black_dark));
                planViewHodler.nameView.setBackgroundResource(
                        R.drawable.shape_cdcdcd_corners_circle);
            }
            planViewHodler.nameView.setText(value.getName());
            // The listener is attached only when the item exists and a listener was set before
            // this bind. setOnValueClickListener does not redraw, so rows bound earlier stay
            // without it.
            if (listener != null) {
                planViewHodler.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, ValueButtonAdapter.class);
                        // The value and position are captured at bind time. Tapping the button
                        // that is already selected does nothing, so the listener fires only when
                        // the selection changes.
                        if (!TextUtils.equals(selectedCode, value.getCode())) {
                            // setSelectedCode redraws before the callback, so the new selection is
                            // already shown when the listener runs.
                            setSelectedCode(value.getCode());
                            listener.onClick(position, value.getCode());
                        }
                    }
                });
            }
        }
    }

    /**
     * 设置价值列表
     */
    public void setValues(List<InsuranceCalcInfo.ValueListBean> values) {
        this.values = values;
        notifyDataSetChanged();
    }

    /**
     * 设置选中
     */
    public void setSelectedCode(String selectedCode) {
        this.selectedCode = selectedCode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return values == null ? 0 : values.size();
    }

    /**
     * Returns null for a position at or past the end, and for every position when the list is
     * null.
     */
    private InsuranceCalcInfo.ValueListBean getValueAt(int position) {
        if (position >= getItemCount()) {
            return null;
        }
        return values.get(position);
    }

    /**
     * 设置点击事件监听
     */
    public void setOnValueClickListener(OnValueClickListener listener) {
        this.listener = listener;
    }

    /**
     * 点击监听事件
     */
    public interface OnValueClickListener {

        /**
         * 点击事件回调
         */
        void onClick(int position, String code);
    }

    class ValueViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private View dividerView;
        private View itemView;

        ValueViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_content);
            dividerView = itemView.findViewById(R.id.view_divider);
            this.itemView = itemView;
        }
    }
}
