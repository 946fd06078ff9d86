/*
 * Renders earnings records as RecyclerView rows, each showing policy number, product and plan
 * name, holder name, order time and prize. setData replaces all rows and redraws the whole list. A
 * row click is first recorded by CrashTrail and then passed to clickListener when one is set.
 */
package com.pa.health.ambassador.enrningsdetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.ambassador.R;
import com.pa.health.ambassador.bean.UserPrizeListVersionTwo;
import com.cylevo.app.ItemViewHolder;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

public class EarningsDetailsAdapter extends RecyclerView.Adapter {

    /**
     * setData copies elements into this list, so later changes to the caller's list appear only
     * after setData is called again.
     */
    private List<UserPrizeListVersionTwo.ContentBean> items = new ArrayList<>();
    private Context context;
    private View.OnClickListener clickListener;

    public EarningsDetailsAdapter(Context context){
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.ambassador_adapter_earnings_details, null);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Holders other than ItemViewHolder are left unbound; onCreateViewHolder creates only
        // ItemViewHolder.
        if (!(holder instanceof ItemViewHolder)) {
            return;
        }
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // A new listener is set on every bind, so a recycled holder never keeps the listener from
        // its previous row.
        itemHolder.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, EarningsDetailsAdapter.class);
                if (clickListener != null){
                    clickListener.onClick(v);
                }
            }
        });
        // Product name and plan name are joined with one space, so "A" and "B" give "A B"; a null
        // part is printed as "null".
        UserPrizeListVersionTwo.ContentBean item = items.get(i);
        ((TextView) itemHolder.getView(R.id.tv_order_num)).setText(item.getPolicyNo());
        ((TextView) itemHolder.getView(R.id.tv_product_name)).setText(item.getInsuranceName() + " " + item.getInsurancePlanName());
        ((TextView) itemHolder.getView(R.id.tv_insurant)).setText(item.getHolderName());
        ((TextView) itemHolder.getView(R.id.tv_insured_duration)).setText(item.getOrderTime());
        ((TextView) itemHolder.getView(R.id.tv_price)).setText(item.getUserPrize());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * list must not be null, because addAll throws on null. The fragment calls this only with a
     * non-empty list.
     */
    public void setData(List<UserPrizeListVersionTwo.ContentBean> list){
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }
}
