/*
 * Renders agent policy entries as order cards. Each row shows a number, product name, holder,
 * phone, order time and price, plus a status chosen from the entry's type code. setData replaces
 * the rows with a copy of the given list and refreshes the whole list. A row's child views are
 * found once in OrderViewHolder and reused on every bind.
 */
package com.pa.health.usercenter.manager.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.usercenter.R;
import com.pa.health.usercenter.bean.AgentPolicyList;
import com.cylevo.util.LogUtil;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 订单列表的adapter
 */

public class OrderListAdapter extends RecyclerView.Adapter{
    private static final String TAG = "a";
    /**
     * Starts empty and changes only through setData, so getItemCount is 0 until data arrives.
     */
    private List<AgentPolicyList.ContentBean> orders = new ArrayList<>();
    private Context context;
    private OrderItemListener listener;

    public OrderListAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OrderItemListener listener) {
        this.listener = listener;
    }

    public void setData(List<AgentPolicyList.ContentBean> response) {
        // Copying into the adapter's own list keeps later changes to the caller's list from
        // altering the rows; response must not be null, since addAll rejects null.
        this.orders.clear();
        orders.addAll(response);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.usercenter_fragment_sales_order_list_item, null);
        itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new OrderViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
        // The holder remembers the position it was last bound to.
        orderViewHolder.position = position;
        AgentPolicyList.ContentBean order = orders.get(position);
        // The policy number set here is replaced in bindStatus, which chooses order or policy
        // number by type.
        orderViewHolder.numView.setText(order.getPolicyNo());
        orderViewHolder.nameView.setText(order.getInsuranceName());
        orderViewHolder.holderView.setText(order.getHolderName());
        orderViewHolder.phoneView.setText(order.getPhone());
        orderViewHolder.dateView.setText(order.getOrderTime());
        // The price is turned into text with %s and then placed into the string resource that adds
        // the yuan unit.
        orderViewHolder.priceView.setText(context.getString(R.string.usercenter_price_with_yuan,
                String.format(Locale.getDefault(), "%s", order.getPrice())));
        //设置订单状态和单号
        bindStatus(order, orderViewHolder);
        bindItemClick(orderViewHolder, order);
    }

    private void bindItemClick(OrderViewHolder orderViewHolder, AgentPolicyList.ContentBean order) {
        orderViewHolder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, OrderListAdapter.class);
                if (listener != null) {

                }
            }
        });
    }

    /**
     * Maps the type code, whose meanings the comment below lists, to three things: which number to
     * show, the status text, and the label before the number. Types 2 to 5 show the order number
     * with the 订单号 label; types 6 to 11 show the policy number with the 保单号 label. Any other type
     * shows the order number with a blank status. For example, type 6 shows getPolicyNo() with the
     * effective status, and type 4 shows getOrderNo() with the paid status.
     */
    private void bindStatus(AgentPolicyList.ContentBean order, OrderViewHolder orderViewHolder) {
        int singleOrderStatusId;
        int orderTypeStringId;
        int orderType = order.getType();
        LogUtil.printWithTag(TAG, "order type is: "+orderType);
        //订单类型。
        /*已成单=4,未支付=2,取消=5,未核保=3,失效=11,未生效=9,生效中=6,已过期=8,宽限期待续保=10,待续保=7*/
        switch (orderType) {
            case 2:
                orderViewHolder.numView.setText(order.getOrderNo());
                singleOrderStatusId = R.string.usercenter_order_status_not_paid;
                orderTypeStringId = R.string.usercenter_label_dingdanhao;
                break;
            case 3:
                orderViewHolder.numView.setText(order.getOrderNo());
                singleOrderStatusId = R.string.usercenter_order_status_result_confirming;
                orderTypeStringId = R.string.usercenter_label_dingdanhao;
                break;
            case 4:
                orderViewHolder.numView.setText(order.getOrderNo());
                singleOrderStatusId = R.string.usercenter_order_status_paid;
                orderTypeStringId = R.string.usercenter_label_dingdanhao;
                break;
            case 5:
                orderViewHolder.numView.setText(order.getOrderNo());
                singleOrderStatusId = R.string.usercenter_order_status_cancled;
                orderTypeStringId = R.string.usercenter_label_dingdanhao;
                break;

            case 6:
                orderViewHolder.numView.setText(order.getPolicyNo());
                singleOrderStatusId = R.string.usercenter_order_status_effective;
                orderTypeStringId = R.string.usercenter_label_baodanhao;
                break;
            case 7:
                orderViewHolder.numView.setText(order.getPolicyNo());
                singleOrderStatusId = R.string.usercenter_order_status_wait_renew;
                orderTypeStringId = R.string.usercenter_label_baodanhao;
                break;
            case 8:
                orderViewHolder.numView.setText(order.getPolicyNo());
                singleOrderStatusId = R.string.usercenter_order_status_expired;
                orderTypeStringId = R.string.usercenter_label_baodanhao;
                break;
            case 9:
                orderViewHolder.numView.setText(order.getPolicyNo());
                singleOrderStatusId = R.string.usercenter_order_status_not_effective;
                orderTypeStringId = R.string.usercenter_label_baodanhao;
                break;
            case 10:
                orderViewHolder.numView.setText(order.getPolicyNo());
                singleOrderStatusId = R.string.usercenter_order_status_grace_period_renew;
                orderTypeStringId = R.string.usercenter_label_baodanhao;
                break;
            case 11:
                orderViewHolder.numView.setText(order.getPolicyNo());
                singleOrderStatusId = R.string.usercenter_order_status_invalid;
                orderTypeStringId = R.string.usercenter_label_baodanhao;
                break;
            default:
                orderViewHolder.numView.setText(order.getOrderNo());

                // -1 marks a missing status and is checked after the switch, so no resource lookup
                // is tried with it.
                singleOrderStatusId = -1;
                orderTypeStringId = R.string.usercenter_label_dingdanhao;
                break;
        }
        if (-1 == singleOrderStatusId) {
            // Empty text is set because holders are reused and could still show an earlier row's
            // status.
            orderViewHolder.statusView.setText("");
        } else {
            orderViewHolder.statusView.setText(context.getString(singleOrderStatusId));
        }
        // The label is always set, since every branch assigns orderTypeStringId.
        orderViewHolder.numKeyView.setText(context.getString(orderTypeStringId));
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public interface OrderItemListener {
    }

    /**
     * Holds the row's child views from the item layout; being an inner, non-static class, each
     * holder also keeps a reference to its adapter.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {
        /**
         * Updated on every bind to the position of the row shown.
         */
        public int position;
        public TextView nameView;
        public TextView statusView;
        public TextView numKeyView;
        public TextView numView;
        public TextView holderView;
        public TextView phoneView;
        public TextView dateView;
        public TextView priceView;
        public View contentView;

        public OrderViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.tv_order_name);
            this.statusView = (TextView) itemView.findViewById(R.id.tv_order_status);
            this.numKeyView = (TextView) itemView.findViewById(R.id.tv_order_num_key);
            this.numView = (TextView) itemView.findViewById(R.id.tv_order_num);
            this.holderView = (TextView) itemView.findViewById(R.id.tv_policy_holder);
            this.phoneView = (TextView) itemView.findViewById(R.id.tv_phone_number);
            this.dateView = (TextView) itemView.findViewById(R.id.tv_date);
            this.priceView = (TextView) itemView.findViewById(R.id.tv_price);
            this.contentView = itemView.findViewById(R.id.ll_order_item_content);
        }
    }
}
