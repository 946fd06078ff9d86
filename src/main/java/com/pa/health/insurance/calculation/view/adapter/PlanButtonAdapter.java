/*
 * Shows insurance plans as a row of buttons with a single selection, where the selected plan is
 * the one whose isDefault flag is "1". The caller hands in the plan list with setPlans, and
 * binding styles each button from that flag. A tap on an unselected plan rewrites the flag of
 * every plan in that same list, redraws, and then calls OnPlanClickListener with the tapped plan.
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

public class PlanButtonAdapter extends RecyclerView.Adapter<PlanButtonAdapter.PlanViewHolder> {

    private Context context;
    private List<InsuranceCalcInfo.InsPlansBean> plans;
    private OnPlanClickListener listener;

    public PlanButtonAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public PlanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.insurance_adapter_calculation_button, parent, false);
        return new PlanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PlanViewHolder planViewHodler, final int position) {
        // Unlike the duty list, the divider is shown only after the last button. Both branches are
        // needed because holders are recycled.
        if (position == getItemCount() - 1) {
            planViewHodler.dividerView.setVisibility(View.VISIBLE);
        } else {
            planViewHodler.dividerView.setVisibility(View.GONE);
        }
        // getPlanAt returns null past the end of the list. A null bean leaves the holder's old
        // text and style unchanged.
        InsuranceCalcInfo.InsPlansBean bean = getPlanAt(position);
        if (bean != null) {
            if (TextUtils.equals("1", bean.getIsDefault())) {
                // 默认选中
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
            planViewHodler.nameView.setText(bean.getInsPlanName());
        }
        // The click listener is attached only if a listener was set before this bind.
        // setOnPlanClickListener does not redraw, so rows bound earlier stay without a click
        // listener.
        if (listener != null) {
            planViewHodler.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, PlanButtonAdapter.class);
                    // Tapping the plan that is already selected does nothing. Otherwise the loop
                    // leaves exactly the tapped plan at "1". For example, with three plans and the
                    // first selected, tapping the third gives "0", "0", "1".
                    if (!TextUtils.equals("1", plans.get(position).getIsDefault())) {
                        for (int i = 0; i < getItemCount(); i++) {
                            if (i == position) {
                                plans.get(i).setIsDefault("1");
                            } else {
                                plans.get(i).setIsDefault("0");
                            }
                        }
                        notifyDataSetChanged();
                        listener.onClick(position, getPlanAt(position));
                    }
                }
            });
        }
    }

    /**
     * 设置计划列表
     */
    public void setPlans(List<InsuranceCalcInfo.InsPlansBean> plans) {
        // The list is kept by reference, so taps change isDefault on the caller's own beans.
        this.plans = plans;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return plans == null ? 0 : plans.size();
    }

    /**
     * Returns null for a position at or past the end. When the list is null the count is 0, so it
     * returns null for every position.
     */
    private InsuranceCalcInfo.InsPlansBean getPlanAt(int position) {
        if (position >= getItemCount()) {
            return null;
        }
        return plans.get(position);
    }

    /**
     * 设置点击事件监听
     */
    public void setOnPlanClickListener(OnPlanClickListener listener) {
        this.listener = listener;
    }

    /**
     * 点击监听事件
     */
    public interface OnPlanClickListener {

        /**
         * 点击事件回调
         *
         * @param bean 计划
         */
        void onClick(int position, InsuranceCalcInfo.InsPlansBean bean);
    }

    class PlanViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private View dividerView;
        /**
         * Holds the same root view that is passed to super.
         */
        private View itemView;

        PlanViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_content);
            dividerView = itemView.findViewById(R.id.view_divider);
            this.itemView = itemView;
        }
    }
}
