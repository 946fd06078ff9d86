/*
 * Binds completed repayment records into rows of the same item layout that PreArrearsAdapter uses.
 * The date and amount get repay-record labels, and the confirm button is hidden, so these rows are
 * display-only. Resource strings come from the activity held by the base adapter.
 */
package com.pa.health.comp.service.preclaim.prearrears;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.bean.RepayRecordListBean;

/**
 * 赔款记录适配器（预赔）
 */
public class RepayRecordAdapter extends BaseRecyclerAdapter<RepayRecordListBean.RePayListBean> {

    /**
     * The context must be an Activity; the cast throws ClassCastException otherwise.
     */
    public RepayRecordAdapter(Context context) {
        super(((Activity) context));
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_layout_pre_arrears_item, parent, false);
        return new RepayRecordViewHolder(view);
    }

    class RepayRecordViewHolder extends BaseViewHolder<RepayRecordListBean.RePayListBean> {
        RepayRecordViewHolder(View view) {
            super(view);
        }

        @Override
        protected void bindData(BaseViewHolder holder, RepayRecordListBean.RePayListBean repayRecord, int dataPosition) {
            super.bindData(holder, repayRecord, dataPosition);
            // Number and name use the same labels as pending entries, while date and amount use
            // repay-record labels with the repay time and money. The status text has no label.
            holder.setText2(R.id.tv_mem_card_no, activity.getResources().getString(R.string.service_memery_card_no) + repayRecord.getDocuno())
                    .setText2(R.id.tv_mem_card_name, activity.getResources().getString(R.string.service_memery_card_name) + repayRecord.getInsuranceName())
                    .setText2(R.id.tv_mem_card_time, activity.getResources().getString(R.string.service_label_repay_record_arrears_date) + repayRecord.getRepayTime())
                    .setText2(R.id.tv_mem_card_state, repayRecord.getRepayStatusName())
                    .setText2(R.id.tv_mem_card_money, activity.getResources().getString(R.string.service_label_repay_record_arrears_price) + repayRecord.getRepayMoney());
            // Hidden on every bind because the shared layout contains the button and these rows
            // have no action. No click listener is attached.
            holder.findView(R.id.tv_confirm).setVisibility(View.GONE);
        }
    }
}
