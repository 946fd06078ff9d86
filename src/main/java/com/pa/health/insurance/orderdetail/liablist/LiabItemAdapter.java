/*
 * Shows liability items in a RecyclerView, one row per item with its name and coverage amount.
 * setLiabItems replaces the contents and redraws. Each bind builds the row text. For items not
 * shown as a total, it also turns on a hint icon that sends the item's daily subsidy limit to the
 * registered CardItemClickListener.
 */
package com.pa.health.insurance.orderdetail.liablist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.LiabItem;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

public class LiabItemAdapter extends RecyclerView.Adapter {

    private CardItemClickListener clickListener;
    private List<LiabItem> liabItems = new ArrayList<>();
    private Context context;

    public LiabItemAdapter(Context context) {
        this.context = context;
    }

    public void setClickListener(CardItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not change the rows. The argument must not be null, because addAll throws on null.
     */
    public void setLiabItems(List<LiabItem> liabItems) {
        this.liabItems.clear();
        this.liabItems.addAll(liabItems);
        notifyDataSetChanged();
    }

    private static final String TAG = "c";

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.insurance_adapter_liab_item, null);
        return new LiabItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LiabItemViewHolder viewHolder = (LiabItemViewHolder) holder;
        final LiabItem item = liabItems.get(position);

        //套餐名称、包含险种名称
        StringBuffer name = new StringBuffer(item.getLiabItemName());
        // Items flagged "Y" show each included common insurance name on its own line under the
        // main name. For example, "A" with "B" and "C" becomes three lines: A, B, C.
        if (TextUtils.equals(item.getIsCommonInsurance(), "Y")) {
            List<LiabItem.CommonInsurance> list = item.getCommonInsuranceList();
            for (LiabItem.CommonInsurance commonInsurance : list) {
                String value = "\n" + commonInsurance.getLiabItemName();
                name.append(value);
            }
        }
        viewHolder.nameView.setText(name.toString());

        String valueText;
        // "01" 按总额显示，其余按日额显示并提供提示入口
        if (TextUtils.equals(item.getCoverageAmountType(), "01")) {
            // Rows are recycled, so hint visibility is set in both branches. Otherwise a row
            // reused from a per-day item would keep showing its hint.
            viewHolder.hintView.setVisibility(View.GONE);
            valueText = context.getString(R.string.insurance_tv_liab_item_list_with_yuan, item.getCoverageAmount());
        } else {
            viewHolder.hintView.setVisibility(View.VISIBLE);
            // A new listener is set on every bind, so a click reports the item now bound to this
            // row rather than one bound earlier.
            viewHolder.hintView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    //访问代码 插桩方法
                    CrashTrail.getInstance().onClickEventEnter(v, LiabItemAdapter.class);
                    if (null != clickListener) {
                        clickListener.onCardItemClick(item.getSubsidyDailyLimit());
                    }
                }
            });
            valueText = context.getString(R.string.insurance_tv_liab_item_list_with_yuan_per_day, item.getCoverageAmount());
        }
        viewHolder.valueView.setText(valueText);
    }

    @Override
    public int getItemCount() {
        return liabItems.size();
    }

    /**
     * Holds the row views found once per inflated row, so binding does not search the layout
     * again.
     */
    class LiabItemViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView nameView;
        public TextView valueView;
        public ImageView hintView;

        public LiabItemViewHolder(View v) {
            super(v);
            rootView = v.findViewById(R.id.ll_root_view);
            nameView = (TextView) v.findViewById(R.id.tv_liab_name);
            valueView = (TextView) v.findViewById(R.id.tv_liab_value);
            hintView = (ImageView) v.findViewById(R.id.iv_liab_hint);
        }
    }

    /**
     * Receives the daily subsidy limit of the item whose hint icon was clicked.
     * LiabItemListActivity turns it into a dialog.
     */
    public interface CardItemClickListener {
        void onCardItemClick(String subsidyDailyLimit);
    }
}
