/*
 * Binds pending repayment entries into recycler rows built from the pre-arrears item layout, and
 * gives each row a visible confirm button. Tapping the button records a click trail, sends a click
 * statistic keyed by the document number, and sends a repay-start event with the amount minus its
 * unit text. It then opens the repayment screen for that document. Resource strings and navigation
 * use the activity reference kept by the base adapter.
 */
package com.pa.health.comp.service.preclaim.prearrears;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.bean.RepaymentInfo;
import com.pa.health.comp.service.util.SensorsClaimTracker;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.HashMap;
import java.util.Map;

/**
 * 预赔赔款信息适配器
 */
public class PreArrearsAdapter extends BaseRecyclerAdapter<RepaymentInfo.WaitPayListBean> {
    /**
     * The context is cast to Activity before it reaches the base class, so any other kind of
     * Context throws ClassCastException at construction.
     */
    public PreArrearsAdapter(Context context) {
        super(((Activity) context));
    }


    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_layout_pre_arrears_item, parent, false);
        return new PreArrearsViewHolder(view);
    }

    class PreArrearsViewHolder extends BaseViewHolder<RepaymentInfo.WaitPayListBean> {
        PreArrearsViewHolder(View view) {
            super(view);
        }

        @Override
        protected void bindData(BaseViewHolder holder, RepaymentInfo.WaitPayListBean waitPay, int dataPosition) {
            super.bindData(holder, waitPay, dataPosition);
            // Each text is a label resource joined to the raw bean value, except the state text,
            // which has no label; the calls chain on the holder.
            holder.setText2(R.id.tv_mem_card_no, activity.getResources().getString(R.string.service_memery_card_no) + waitPay.getDocuno())
                    .setText2(R.id.tv_mem_card_name, activity.getResources().getString(R.string.service_memery_card_name) + waitPay.getInsuranceName())
                    .setText2(R.id.tv_mem_card_time, activity.getResources().getString(R.string.service_memery_card_time) + waitPay.getArrearsTime())
                    .setText2(R.id.tv_mem_card_state, waitPay.getArrearsStatusName())
                    .setText2(R.id.tv_mem_card_money, activity.getResources().getString(R.string.service_memery_card_paymoney) + waitPay.getArrearsMoney());
            // The button is made visible on every bind; RepayRecordAdapter inflates the same
            // layout and sets this view to GONE.
            holder.findView(R.id.tv_confirm).setVisibility(View.VISIBLE);
            // The amount is read at bind time and captured by the listener, so a click uses the
            // value of the bean bound to this row.
            String money = waitPay.getArrearsMoney();
            holder.findView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, PreArrearsAdapter.class);
                    trackEvent("My_Claim_preclaim_PayBack", waitPay.getDocuno());
                    // The tracked amount is the text before the first occurrence of the unit
                    // string resource, or the whole text when the unit is absent. For example,
                    // "120.00" followed by the unit gives "120.00".
                    int unitIndex = money.indexOf(activity.getResources().getString(R.string.service_memery_card_yuan));
                    SensorsClaimTracker.trackStartRepay(waitPay.getDocuno(), unitIndex >= 0 ? money.substring(0, unitIndex) : money);
                    ServiceNavigator.startRepayment(activity, waitPay.getDocuno());
                }
            });

        }

    }

    /**
     * Builds the parameter map for a click statistic: the value goes under "content" only when it
     * is non-empty, so an empty or null value sends an empty map. The event name is passed as both
     * name arguments.
     */
    private void trackEvent(String fromEvent, String typeVal) {
        Map<String, String> type = new HashMap<>();
        if (!TextUtils.isEmpty(typeVal)) {
            type.put("content", typeVal);
        }
        StatisticsInitializer.trackClickWithParams(fromEvent, fromEvent, type);
    }
}
