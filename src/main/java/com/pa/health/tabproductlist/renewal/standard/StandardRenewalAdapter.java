/*
 * Shows renewal plan options in a RecyclerView, followed by one footer row, from either an
 * individual list (ItemValue) or a group list (ItemValueListBean). Counting, the footer check and
 * binding all prefer itemValues when both lists are set. Selection lives in each item's
 * defaultChoose field, with 1 meaning chosen. A tap rewrites those flags through selectItem,
 * rebinds, and then passes the tapped view, tagged with its position, to the outer listener.
 */
package com.pa.health.tabproductlist.renewal.standard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.R;
import com.pa.health.insurance.bean.StandardGroupRenewalInfo.RenewalInfoBean.ItemListBean.ItemValueListBean;
import com.pa.health.insurance.bean.StandardRenewalInfo.RenewalInfo.ItemList.ItemValue;
import com.cylevo.app.ItemViewHolder;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.List;

/**
 * 续保方案选择功能
 */

public class StandardRenewalAdapter extends RecyclerView.Adapter {

    private Context context;
    private View.OnClickListener clickListener;
    /**
     * Individual plan items, kept by reference, so selection changes made here write into the
     * caller's objects.
     */
    private List<ItemValue> itemValues;
    private List<ItemValueListBean> groupItemValues;

    public StandardRenewalAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list and rebinds every row, which also moves the footer to the new end.
     */
    public void setItemValues(List<ItemValue> itemValues) {
        this.itemValues = itemValues;
        notifyDataSetChanged();
    }

    public void setGroupItemValues(List<ItemValueListBean> itemValues) {
        this.groupItemValues = itemValues;
        notifyDataSetChanged();
    }

    /**
     * Options get type 0 and the footer type 1. For example, with 3 options, positions 0 to 2 are
     * type 0 and position 3 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (isFooterPosition(position)) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The type is stored in ItemViewHolder so that onBindViewHolder can switch on it.
        // getItemViewType only produces 0 and 1.
        if (viewType == 0) {
            return new ItemViewHolder(LayoutInflater.from(context).inflate(
                    R.layout.adapter_individual_renewal_plan, null), viewType);
        } else if (1 == viewType) {
            return new ItemViewHolder(LayoutInflater.from(context).inflate(
                    R.layout.adapter_renewal_plan_footer, null), viewType);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder h = (ItemViewHolder) holder;
            switch (h.viewType) {
                case 0:
                    // A tap only changes the selection when an outer listener has been set. The
                    // position tag is set before the listener runs, so the listener can read it.
                    h.setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CrashTrail.getInstance().onClickEventEnter(view, StandardRenewalAdapter.class);
                            if (clickListener != null) {
                                view.setTag(position);
                                selectItem(position);
                                clickListener.onClick(view);
                            }
                        }
                    });
                    if (itemValues != null) {
                        ItemValue itemValue = itemValues.get(position);
                        TextView txtPlan = (TextView) h.getView(R.id.tv_plan);
                        txtPlan.setText(itemValue.getItemValueShow());
                        // The option is drawn as selected only when its flag is 1, through the
                        // view's selected state.
                        txtPlan.setSelected(itemValue.getDefaultChoose() == 1);
                    } else if (groupItemValues != null) {
                        ItemValueListBean itemValue = groupItemValues.get(position);
                        TextView txtPlan = (TextView) h.getView(R.id.tv_plan);
                        txtPlan.setText(itemValue.getItemValueShow());
                        txtPlan.setSelected(itemValue.getDefaultChoose() == 1);
                    }
                    break;
                case 1:
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count is the size of whichever list is set, plus one for the footer. With neither
        // set, it is 1, for the footer alone.
        if (itemValues != null) {
            return itemValues.size() + 1;
        } else if (groupItemValues != null) {
            return groupItemValues.size() + 1;
        } else {
            return 1;
        }
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Every item is set to 2 and then the tapped one to 1, so exactly one item is chosen. For
     * example, three items and selectItem(1) give flags 2, 1, 2. When both lists are set, both are
     * updated at the same index, and a position past a list's end throws from get.
     */
    public void selectItem(int position) {
        if (itemValues != null) {
            for (ItemValue value : itemValues) {
                value.setDefaultChoose(2);
            }
            itemValues.get(position).setDefaultChoose(1);
            notifyDataSetChanged();
        }
        if (groupItemValues != null) {
            for (ItemValueListBean value : groupItemValues) {
                value.setDefaultChoose(2);
            }
            groupItemValues.get(position).setDefaultChoose(1);
            notifyDataSetChanged();
        }
    }

    /**
     * With no list set, every position counts as footer, which matches the single footer row that
     * getItemCount reports. Otherwise the footer is the position equal to the preferred list's
     * size.
     */
    public boolean isFooterPosition(int position) {
        if (itemValues == null && groupItemValues == null) {
            return true;
        } else {
            if (itemValues != null) {
                return itemValues.size() == position;
            } else {
                return groupItemValues.size() == position;
            }
        }
    }
}
