/*
 * Shows a tab's MaterialDataListBean list as a vertical stack of FloorHotSecurityItemView rows
 * that does not scroll on its own. setData creates the private adapter on the first non-empty list
 * and afterwards only swaps the adapter's list. reportExposure hands the adapter's current list
 * and the layout manager to BuriedPointUtil. The adapter inflates each row from a layout, and the
 * holder keeps the inflated root, cast to the row view, for binding.
 */
package com.pa.health.templatenew.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.R;
import com.pa.health.templatenew.bean.FloorHotSecurityBean.TabData.MaterialDataListBean;
import com.pa.health.templatenew.util.BuriedPointUtil;

import java.util.List;

public class FloorHotSecurityListView extends RecyclerView {

    private HotSecurityAdapter adapter;

    public FloorHotSecurityListView(Context context) {
        super(context);
    }

    public FloorHotSecurityListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Nested scrolling is off and over-scroll is never drawn, so scrolling is left to the
        // enclosing page; the LinearLayoutManager lays rows out vertically by default.
        setNestedScrollingEnabled(false);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setData(List<MaterialDataListBean> items) {
        // A null or empty list only hides the view; the adapter keeps the list it last held.
        if (items != null && items.size() > 0) {
            this.setVisibility(View.VISIBLE);

            // init adapter
            if (adapter == null) {
                adapter = new HotSecurityAdapter(items);
                setAdapter(adapter);
            } else {
                adapter.setItems(items);
            }

        } else {
            this.setVisibility(View.GONE);
        }
    }

    public void reportExposure() {
        // Before the first non-empty setData there is no adapter, so nothing is reported.
        if (adapter == null) {
            return;
        }
        BuriedPointUtil.trackVisibleExposure(adapter.getItems(), getLayoutManager());
    }

    // Adapter
    private static class HotSecurityAdapter extends RecyclerView.Adapter {

        private List<MaterialDataListBean> items;

        public HotSecurityAdapter(@NonNull List<MaterialDataListBean> items) {
            // Keeps the caller's list reference, not a copy.
            this.items = items;
        }

        @NonNull
        @Override
        public HotSecurityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindItem((HotSecurityViewHolder) holder, position);
        }

        @NonNull
        public HotSecurityViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches row views itself.
            return new HotSecurityViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.talvoro_floor_item_hot_security,
                            parent,
                            false));
        }

        public void bindItem(@NonNull HotSecurityViewHolder holder, int position) {
            if (items == null || items.isEmpty()) {
                return;
            }

            MaterialDataListBean item = items.get(position);
            if (item == null) {
                return;
            }

            // Here itemView is the holder's own typed field, which hides ViewHolder.itemView; it
            // is null when the inflated root is not a FloorHotSecurityItemView, and the row is
            // then left unbound.
            if (holder.itemView != null) {
                holder.itemView.setData(item);
            }
        }

        @Override
        public int getItemCount() {
            if (items == null || items.isEmpty()) {
                return 0;
            }
            return items.size();
        }

        public void setItems(List<MaterialDataListBean> items) {
            this.items = items;
            // notifyDataSetChanged rebinds every visible row, since no per-item difference is
            // computed.
            notifyDataSetChanged();
        }

        public List<MaterialDataListBean> getItems() {
            return items;
        }
    }

    // item ViewHolder
    private static class HotSecurityViewHolder extends RecyclerView.ViewHolder {
        private FloorHotSecurityItemView itemView;

        public HotSecurityViewHolder(View itemView) {
            super(itemView);
            if (itemView instanceof FloorHotSecurityItemView) {
                this.itemView = (FloorHotSecurityItemView) itemView;
            }
        }
    }
}
