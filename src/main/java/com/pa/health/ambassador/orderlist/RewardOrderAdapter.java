/*
 * Binds reward orders into RecyclerView rows. updateOrders copies the given list into the
 * adapter's own list and redraws every row. onCreateViewHolder inflates a row and keeps its views
 * in OrderViewHolder. onBindViewHolder fills in the name, holder, phone, date and a two-decimal
 * price, then bindStatus chooses the status text and the label shown beside the number from the
 * numeric order status.
 */
package com.pa.health.ambassador.orderlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.ambassador.R;
import com.pa.health.ambassador.bean.RewardOrderList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RewardOrderAdapter extends RecyclerView.Adapter {
    private static final String TAG = "c";

    private Context context;
    /**
     * The adapter's own copy. Because updateOrders clears it and copies into it, later changes to
     * the caller's list show only after the next update.
     */
    private List<RewardOrderList.RewardOrder> orders = new ArrayList<>();

    public RewardOrderAdapter(Context context) {
        this.context = context;
    }

    public void updateOrders(List<RewardOrderList.RewardOrder> orders) {
        // Clearing before addAll replaces the rows rather than appending. A null argument throws
        // in addAll after the old rows have already been cleared.
        this.orders.clear();
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout root's params are not applied. Match-parent
        // width and wrap-content height are set next so each row spans the list.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ambassador_fragment_reward_order_list_item, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderViewHolder viewHolder = (OrderViewHolder) holder;
        viewHolder.position = position;
        RewardOrderList.RewardOrder order = orders.get(position);
        viewHolder.orderName.setText(order.getInsuranceName() + "  " +order.getInsurancePlanName());
        viewHolder.insurant.setText(order.getHolderName());
        viewHolder.insuredMobile.setText(order.getPhone());
        viewHolder.orderDate.setText(order.getOrderTime());
        // The price goes through Double.valueOf and is formatted to two decimals in the default
        // locale before it enters the yuan string, e.g. 12.5 is shown as 12.50.
        viewHolder.price.setText(context.getString(R.string.ambassador_price_with_yuan, String.format(Locale.getDefault(), "%.2f", Double.valueOf(order.getOrderPrice()))));
        bindStatus(order, viewHolder);
    }

    private void bindStatus(RewardOrderList.RewardOrder order, OrderViewHolder viewHolder) {
        // -1 means no matching status, which leaves the status text empty below.
        int statusResId = -1;
        // The label for statuses not listed below, the same one status 2 uses.
        int key = R.string.ambassador_label_dingdanhao;
        // Every branch puts getPolicyNo in orderNum; the status only picks the status string and
        // the label. Status 2 keeps ambassador_label_dingdanhao, statuses 6 to 11 switch to
        // ambassador_label_baodanhao, and any other value, e.g. 3, gets no status text.
        switch(order.getOrderStatus()){
            case 2:
                viewHolder.orderNum.setText(order.getPolicyNo());
                statusResId = R.string.ambassador_order_status_not_paid;
                key = R.string.ambassador_label_dingdanhao;
                break;
            case 6:
                viewHolder.orderNum.setText(order.getPolicyNo());
                statusResId = R.string.ambassador_reward_order_tab_effective;
                key = R.string.ambassador_label_baodanhao;
                break;
            case 7:
                viewHolder.orderNum.setText(order.getPolicyNo());
                statusResId = R.string.ambassador_order_status_wait_renew;
                key = R.string.ambassador_label_baodanhao;
                break;
            case 9:
                viewHolder.orderNum.setText(order.getPolicyNo());
                statusResId = R.string.ambassador_order_status_not_effective;
                key = R.string.ambassador_label_baodanhao;
                break;
            case 10:
                viewHolder.orderNum.setText(order.getPolicyNo());
                statusResId = R.string.ambassador_order_status_grace_period_renew;
                key = R.string.ambassador_label_baodanhao;
                break;
            case 8:
                viewHolder.orderNum.setText(order.getPolicyNo());
                statusResId = R.string.ambassador_order_status_expired;
                key = R.string.ambassador_label_baodanhao;
                break;
            case 11:
                viewHolder.orderNum.setText(order.getPolicyNo());
                statusResId = R.string.ambassador_order_status_invalid;
                key = R.string.ambassador_label_baodanhao;
                break;
            default:
                viewHolder.orderNum.setText(order.getPolicyNo());
                break;
        }

        // Setting "" matters because holders are reused. Without it, an unmatched status would
        // keep the previous row's status text.
        if (-1 == statusResId) {
            viewHolder.orderStatus.setText("");
        } else {
            viewHolder.orderStatus.setText(context.getString(statusResId));
        }
        viewHolder.orderNumKey.setText(context.getString(key));
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Holds a row's views, looked up once per inflation so binding does not search the view tree
     * again.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {
        public int position;
        public View contentLayout;
        public TextView orderName;
        public TextView orderStatus;
        public TextView orderNumKey;
        public TextView orderNum;
        public TextView insurant;
        public TextView insuredMobile;
        public TextView orderDate;
        public View payPriceLayout;
        public TextView price;

        public OrderViewHolder(View itemView) {
            super(itemView);
            orderName = (TextView) itemView.findViewById(R.id.tv_order_name);
            orderStatus = (TextView) itemView.findViewById(R.id.tv_order_status);
            orderNumKey = (TextView) itemView.findViewById(R.id.tv_order_num_key);
            orderNum = (TextView) itemView.findViewById(R.id.tv_order_num);
            insurant = (TextView) itemView.findViewById(R.id.tv_insurant);
            insuredMobile = (TextView) itemView.findViewById(R.id.tv_insured_mobile);
            orderDate = (TextView) itemView.findViewById(R.id.tv_order_date);
            payPriceLayout = itemView.findViewById(R.id.ll_pay_price);
            price = (TextView) itemView.findViewById(R.id.tv_price);
            contentLayout = itemView.findViewById(R.id.ll_order_item_content);
        }
    }
}
