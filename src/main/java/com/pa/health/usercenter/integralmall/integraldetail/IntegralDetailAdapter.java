/*
 * Holds the rows of the points history and draws each as a description, a points value and a date.
 * The activity hands whole lists to setItems, which replaces the adapter's own list and redraws
 * every row. onCreateViewHolder inflates a row layout, ViewHolder looks up its text views once,
 * and onBindViewHolder fills them from the row at that position.
 */
package com.pa.health.usercenter.integralmall.integraldetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.usercenter.R;
import com.pa.health.usercenter.bean.IntegralDetailList;

import java.util.ArrayList;
import java.util.List;

/**
 * "积分明细"列表adapter
 */
public class IntegralDetailAdapter extends RecyclerView.Adapter {

    /**
     * setItems copies the elements into this private list. The presenter can therefore change its
     * own list later without affecting what is drawn until setItems is called again.
     */
    private List<IntegralDetailList.IntegralDetail> items = new ArrayList<>();

    public IntegralDetailAdapter(Context mContext) {

    }

    /**
     * Clear, copy, then notifyDataSetChanged redraws every row. There is no diffing, so a pull-up
     * redraws the earlier pages as well. An empty list leaves zero rows.
     */
    public void setItems(List<IntegralDetailList.IntegralDetail> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.usercenter_activity_integral_detail_item, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // position runs from 0 to getItemCount() - 1 and indexes straight into items.
        IntegralDetailList.IntegralDetail item = items.get(position);
        //描述
        viewHolder.detailNameView.setText(item.getDesc());
        //积分点
        viewHolder.integralPointView.setText(item.getIntegral());
        viewHolder.dateView.setText(item.getDate());

    }

    @Override
    public int getItemCount() {
        // The count always matches items, so it changes only through setItems.
        return items.size();
    }

    /**
     * Caches the row's views at inflate time so binding does not search the row on every scroll.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView detailNameView;
        public TextView integralPointView;
        public TextView dateView;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.ll_root_view);
            detailNameView = (TextView) itemView.findViewById(R.id.tv_detail_name);
            integralPointView = (TextView) itemView.findViewById(R.id.tv_integral_point);
            dateView = (TextView) itemView.findViewById(R.id.tv_date);
        }
    }


}
