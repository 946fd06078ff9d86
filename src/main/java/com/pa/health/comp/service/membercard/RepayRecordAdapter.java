/*
 * Shows repayment records as list rows. Each row is inflated from the record item layout and
 * filled from one RePayListBean by the inner view holder. The holder puts string-resource prefixes
 * before the report number, claim person and arrears date. It builds the amount as a two-colour
 * span over a single string, so the label and the money value keep separate colours.
 */
package com.pa.health.comp.service.membercard;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pa.health.comp.service.R;
import com.pa.health.comp.service.bean.RepayRecordListBean;
import com.cylevo.app.BaseListAdapter;
import com.cylevo.app.BaseViewHolder;

public class RepayRecordAdapter extends BaseListAdapter<RepayRecordListBean.RePayListBean> {

    public RepayRecordAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the inflater has no parent to build layout params from, so the root's
        // layout attributes are not applied at inflation time.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_activity_repayment_record_list_item, null);
        return new RepayRecordViewHolder(view);
    }

    class RepayRecordViewHolder extends BaseViewHolder<RepayRecordListBean.RePayListBean> {

        RepayRecordViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(BaseViewHolder holder, RepayRecordListBean.RePayListBean bean, int position) {
            // The base holder's binding runs first, then this method sets the row's own text
            // views.
            super.bindData(holder, bean, position);

            // The label keeps the light color, the amount after it is highlighted
            String repayMoney = activity.getText(R.string.service_label_repay_record_arrears_price) + bean.getRepayMoney();
            SpannableString ss = new SpannableString(repayMoney);
            // The first span runs from 0 to the label length and the second from that same index
            // to the end, so the two never overlap. For example, a 4-character label plus "120.00"
            // gives spans 0–4 and 4–10.
            ss.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.black_light)),
                    0, activity.getText(R.string.service_label_repay_record_arrears_price).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.primary)),
                    activity.getText(R.string.service_label_repay_record_arrears_price).length(), repayMoney.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            // setText4 returns the holder, so the five calls chain. A null getter value is
            // appended to its prefix as the text "null". The price view gets the span rather than
            // a String, so its colours are kept.
            holder.setText4(R.id.tv_report_no, activity.getText(R.string.service_label_repay_record_report_no) + bean.getDocuno())
                    .setText4(R.id.tv_status, bean.getRepayStatusName())
                    .setText4(R.id.tv_name, activity.getText(R.string.service_label_repay_record_claim_person) + bean.getInsuranceName())
                    .setText4(R.id.tv_date, activity.getText(R.string.service_label_repay_record_arrears_date) + bean.getRepayTime())
                    .setText4(R.id.tv_price, ss);
        }
    }
}
