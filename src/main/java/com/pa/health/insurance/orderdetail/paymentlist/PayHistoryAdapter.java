/*
 * Renders each payment record as one row. The holder inflates the row layout, and bindData fills
 * in the period label, the payment date and, when one is present, the actual premium. The label
 * and premium text come from formatted string resources looked up through the adapter's activity.
 */
package com.pa.health.insurance.orderdetail.paymentlist;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.InsurancePayHistoryListBean;

public class PayHistoryAdapter extends BaseRecyclerAdapter<InsurancePayHistoryListBean.InsurancePayHistoryBean> {

    public PayHistoryAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new PayHistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.insurance_adapter_pay_history, parent, false));
    }

    class PayHistoryViewHolder extends BaseViewHolder<InsurancePayHistoryListBean.InsurancePayHistoryBean> {

        PayHistoryViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(BaseViewHolder viewHolder, InsurancePayHistoryListBean.InsurancePayHistoryBean payHistoryBean, int position) {
            super.bindData(viewHolder, payHistoryBean, position);
            // A null item leaves the row with only what the superclass bound.
            if(null == payHistoryBean){
                return;
            }
            viewHolder.setText2(R.id.tv_label_title, formatPeriodLabel(payHistoryBean));
            viewHolder.setText2(R.id.tv_date, payHistoryBean.getPaymentDate());
            if(!TextUtils.isEmpty(payHistoryBean.getFactPremium())){
                viewHolder.setText2(R.id.tv_fact, activity.getString(R.string.insurance_fact_premium, payHistoryBean.getFactPremium()));
            }
        }
    }

    private String formatPeriodLabel(InsurancePayHistoryListBean.InsurancePayHistoryBean payHistoryBean){
        // A null period becomes an empty string so the label still formats. Any other value is
        // turned into text with String.valueOf, so a period of 3 is inserted as "3".
        return activity.getString(R.string.insurance_pay_period, String.valueOf(payHistoryBean.getPeriod() != null ?  payHistoryBean.getPeriod()  : ""));
    }
}
