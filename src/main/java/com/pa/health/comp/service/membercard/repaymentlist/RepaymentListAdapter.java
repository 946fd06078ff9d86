/*
 * Renders each unpaid repayment item as a card with its document number, insurance name, arrears
 * time, a fixed waiting status and the amount owed. It also wires the card's confirm button to
 * open the repayment screen for that document. The activity fills the adapter through setItems and
 * addItems. Row taps go to the listener the activity sets, which loads the notice, while the
 * confirm button navigates directly.
 */
package com.pa.health.comp.service.membercard.repaymentlist;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pa.health.comp.service.R;
import com.pa.health.comp.service.bean.RepaymentInfo;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.app.BaseListAdapter;
import com.cylevo.app.BaseViewHolder;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class RepaymentListAdapter extends BaseListAdapter<RepaymentInfo.WaitPayListBean> {

    public RepaymentListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.service_adapter_repayment_list_item,
                parent, false);
        return new ItemHolder(view);
    }

    class ItemHolder extends BaseViewHolder<RepaymentInfo.WaitPayListBean> {

        ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(BaseViewHolder holder, final RepaymentInfo.WaitPayListBean item, int position) {
            super.bindData(holder, item, position);
            String preText = activity.getResources().getString(R.string.service_memery_card_paymoney);
            String showText = preText + item.getArrearsMoney();
            Spannable spannable = new SpannableStringBuilder(showText);
            // Only the amount after the label is coloured: with a 5-character label and "100.00",
            // showText has 11 characters and the span covers indexes 5 up to 11, exclusive.
            spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.primary)), preText
                    .length(), showText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.setText4(
                    R.id.tv_mem_card_no, activity.getResources().getString(R.string.service_memery_card_no) +
                            item.getDocuno())
                    .setText4(R.id.tv_mem_card_name, activity.getResources().getString(R.string.service_memery_card_name)
                            + item.getInsuranceName())
                    .setText4(R.id.tv_mem_card_time, activity.getResources().getString(R.string.service_memery_card_time)
                            + item.getArrearsTime())
                    .setText4(R.id.tv_mem_card_state, activity.getResources().getString(R.string.service_memery_card_wait))
                    .setText4(R.id.tv_mem_card_money, spannable);
            // The description line shows only on the first row and is hidden explicitly on others
            // because holders are recycled between positions.
            if (position == 0) {
                holder.setVisible(R.id.tv_desc, true);
            } else {
                holder.setVisible(R.id.tv_desc, false);
            }
            // A fresh listener is set on every bind, so a recycled holder always pays for the item
            // it now shows; item is final so the listener can capture it.
            holder.findView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, RepaymentListAdapter.class);
                    StatisticsInitializer.trackClick("my_clickquhuankuan_clickhuankuan",
                            "my_clickquhuankuan_clickhuankuan");
                    StatisticsInitializer.trackClick("My_Service_myDrectCard_targetPay", "My_Service_myDrectCard_targetPay");
                    ServiceNavigator.startRepayment(activity, item.getDocuno());
                }
            });
        }
    }

}
