/*
 * Shows each payable period of a policy as a row with a check mark and keeps the host's selection
 * in step by calling CardItemListener.onCardItemClick with the row's bean and checked state.
 * setData replaces the rows and redraws them. onBindViewHolder fills the texts and, for rows not
 * marked required (getIsRequiredPay() != 1), lets the check mark toggle. Two sets outlive view
 * recycling: reportedBeans holds the beans already reported on bind, and deselectedBeans remembers
 * which optional rows the user unchecked. A listener must be set before rows are bound, since bind
 * calls it without a null check.
 */
package com.pa.health.insurance.orderdetail.paycostlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.ToPayListBean;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 缴费清单Adapter
 */
public class PayCostAdapter extends RecyclerView.Adapter {
    private static final String TAG = "a";
    /**
     * The adapter's own copy of the rows. setData copies into it, so later changes to the caller's
     * list reach the adapter only through another setData call.
     */
    private List<ToPayListBean> toPayList = new ArrayList<>();
    private Context context;
    private CardItemListener listener;
    /**
     * Beans already reported during bind. Membership uses the bean's equals/hashCode, so equal
     * beans count as one. The set is kept across setData calls.
     */
    private final Set<ToPayListBean> reportedBeans = new HashSet<>();
    /**
     * Optional rows the user has unchecked. Rows default to checked, so only these exceptions are
     * stored; they are read again when a recycled view is rebound.
     */
    private final Set<ToPayListBean> deselectedBeans = new HashSet<>();

    public PayCostAdapter(Context context) {
        this.context = context;
    }

    public void setOnCardItemClickListener(CardItemListener listener) {
        this.listener = listener;
    }

    /**
     * list must not be null, since addAll iterates it. Every row is redrawn afterwards.
     */
    public void setData(List<ToPayListBean> list) {
        toPayList.clear();
        toPayList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the inflater does not apply the layout params set on the
        // row's root in XML.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.insurance_adapter_pay_cost, null);
        return new PayCostViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PayCostViewHolder viewHolder = (PayCostViewHolder) holder;
        final ToPayListBean bean = toPayList.get(position);
        // Each text is written only when the bean's value is non-empty; an empty value leaves the
        // view's current text as it is.
        if (!TextUtils.isEmpty(bean.getCurrentPeriodText())) {
            viewHolder.currentPeriodView.setText(bean.getCurrentPeriodText());
        }
        // Required periods (flag 1) are shown checked and made unclickable, so the user cannot
        // drop them from the payment.
        if (bean.getIsRequiredPay() == 1) {
            viewHolder.statusImage.setBackgroundResource(R.drawable.check_pay_cost_list);
            viewHolder.statusImage.setSelected(true);
            viewHolder.statusImage.setClickable(false);
            // The first bind of a row reports it to the listener, so the activity's selection is fed
            // during bind as well as on clicks.
            if (reportedBeans.add(bean)) {
                listener.onCardItemClick(bean, viewHolder.statusImage.isSelected());
            }
        } else {
            viewHolder.statusImage.setBackgroundResource(R.drawable.check_pay_cost_list);
            // Optional periods start checked unless the user unchecked them before. For example, a
            // row unchecked and then scrolled away comes back unchecked, because its bean is in
            // deselectedBeans.
            viewHolder.statusImage.setSelected(!deselectedBeans.contains(bean));
            viewHolder.statusImage.setClickable(true);
            if (reportedBeans.add(bean)) {
                listener.onCardItemClick(bean, viewHolder.statusImage.isSelected());
            }
            // A new listener is set on every bind so the click acts on this position's bean,
            // replacing the listener a recycled holder kept from its previous bean.
            viewHolder.statusImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, PayCostAdapter.class);
                    // The check is flipped first; the new state is then stored in deselectedBeans
                    // and passed to the listener, so the view, the set and the host agree.
                    viewHolder.statusImage.setSelected(!viewHolder.statusImage.isSelected());
                    if (viewHolder.statusImage.isSelected()) {
                        deselectedBeans.remove(bean);
                    } else {
                        deselectedBeans.add(bean);
                    }
                    listener.onCardItemClick(bean, viewHolder.statusImage.isSelected());
                }
            });
        }
        if (!TextUtils.isEmpty(bean.getOrderName())) {
            viewHolder.guaranteeNameView.setText(bean.getOrderName());
        }
        if (!TextUtils.isEmpty(bean.getAgreedPaymentDate())) {
            viewHolder.agreedDateView.setText(bean.getAgreedPaymentDate());
        }
        if (!TextUtils.isEmpty(bean.getPayablePremium())) {
            // Shows getFactPremium through the insurance_main_yuan_str format, but only when
            // getPayablePremium is non-empty.
            viewHolder.premiumView.setText(String.format(context.getString(R.string.insurance_main_yuan_str), bean.getFactPremium()));
        }
    }

    @Override
    public int getItemCount() {
        return toPayList.size();
    }


    /**
     * Finds the row's views once, when the holder is created, so each bind only sets values.
     */
    class PayCostViewHolder extends RecyclerView.ViewHolder {
        public TextView currentPeriodView;
        public ImageView statusImage;
        public TextView guaranteeNameView;
        public TextView agreedDateView;
        public TextView premiumView;
        public View rootView;

        public PayCostViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.ll_root_view);
            currentPeriodView = itemView.findViewById(R.id.tv_current_period);
            statusImage = itemView.findViewById(R.id.imv_pay_cost_status);
            guaranteeNameView = itemView.findViewById(R.id.tv_guarantee_name);
            agreedDateView = itemView.findViewById(R.id.tv_agreed_payment_date);
            premiumView = itemView.findViewById(R.id.tv_payable_premium);
        }
    }

    /**
     * Implemented by the host. checked is the check mark's state after the bind or click that
     * caused the call.
     */
    public interface CardItemListener {
        void onCardItemClick(ToPayListBean bean, boolean checked);

    }
}
