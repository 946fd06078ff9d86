/*
 * Lists security materials in a two-column grid whose first item spans both columns; each cell is
 * a FloorImproveSecurityItemView. setData hides the list when given nothing, creates the adapter
 * on first use and afterwards only swaps its list. reportExposure passes the current list and the
 * layout manager to the exposure tracker.
 */
package com.pa.health.templatenew.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.R;
import com.pa.health.templatenew.bean.FloorImproveSecurityBean;
import com.pa.health.templatenew.util.BuriedPointUtil;

import java.util.List;

/**
 * 保障信息
 */
public class FloorImproveSecurityListView extends RecyclerView {

    private SecurityAdapter adapter;

    public FloorImproveSecurityListView(Context context) {
        super(context);
    }

    public FloorImproveSecurityListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With nested scrolling off, this list does not take part in nested scrolling with a
        // scrolling parent.
        setNestedScrollingEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        // Position 0 takes both spans and every later item takes one, so items after the first
        // pair up. Example: five items lay out as 0 alone, then 1 and 2, then 3 and 4.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //首项占满一行
                return position == 0 ? 2 : 1;
            }
        });
        setLayoutManager(layoutManager);
    }

    public void setData(List<FloorImproveSecurityBean.MaterialData> list) {
        // A null or empty list hides the view, and the adapter keeps its previous list.
        if (list == null || list.size() <= 0) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(VISIBLE);
        if (adapter == null) {
            adapter = new SecurityAdapter(list);
            setAdapter(adapter);
        } else {
            // The list reference is stored, not copied, and the whole grid is redrawn.
            adapter.updateMaterials(list);
        }
    }


    public void reportExposure() {
        // Nothing is reported before the first non-empty setData creates the adapter.
        if (adapter == null) {
            return;
        }
        BuriedPointUtil.trackVisibleExposure(adapter.getMaterials(), getLayoutManager());
    }


    private static class SecurityAdapter extends RecyclerView.Adapter<SecurityViewHolder> {

        private List<FloorImproveSecurityBean.MaterialData> materials;

        public SecurityAdapter(List<FloorImproveSecurityBean.MaterialData> list) {
            this.materials = list;
        }

        @NonNull
        @Override
        public SecurityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SecurityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.talvoro_floor_item_improve_security, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SecurityViewHolder holder, int position) {
            if (materials == null || materials.isEmpty()) {
                return;
            }

            FloorImproveSecurityBean.MaterialData bean = materials.get(position);
            // Null entries are hidden; showTabMaterials adds the large image even when it is
            // null.
            if (bean == null) {
                // INVISIBLE rather than GONE keeps the cell in the grid, so the first full-width
                // row still holds its place when there is no large image.
                holder.itemView.setVisibility(View.INVISIBLE);
                return;
            }
            // Visibility is reset because holders are reused and may have been hidden by an
            // earlier null item.
            holder.itemView.setVisibility(View.VISIBLE);
            // securityItem is null when the inflated root is not a FloorImproveSecurityItemView;
            // binding is then skipped.
            if (holder.securityItem != null) {
                holder.securityItem.setData(bean);
            }
        }

        @Override
        public int getItemCount() {
            return materials != null && !materials.isEmpty() ? materials.size() : 0;
        }

        public void updateMaterials(List<FloorImproveSecurityBean.MaterialData> materials) {
            this.materials = materials;
            notifyDataSetChanged();
        }

        public List<FloorImproveSecurityBean.MaterialData> getMaterials() {
            return materials;
        }
    }

    private static class SecurityViewHolder extends RecyclerView.ViewHolder {

        private FloorImproveSecurityItemView securityItem;

        public SecurityViewHolder(@NonNull View itemView) {
            super(itemView);
            if (itemView instanceof FloorImproveSecurityItemView) {
                securityItem = (FloorImproveSecurityItemView) itemView;
            }
        }
    }

}
