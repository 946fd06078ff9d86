/*
 * Shows a horizontally scrolling row of operation images. initView gives the RecyclerView a
 * horizontal LinearLayoutManager. onBindData parses a FloorHorizontalOperation, then either
 * creates OperationAdapter on the first bind or swaps the new list into the existing adapter. The
 * adapter binds each row's image, dividers and a click to the item's link. refresh passes the
 * adapter's list and the layout manager to exposure tracking.
 */
package com.pa.health.templatenew.floor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.imagehelpernew.ImageLoader;
import com.base.widget.Navigator;
import com.base.widget.ResUtils;
import com.pa.health.R;
import com.pa.health.templatenew.base.TemplateViewHolder;
import com.pa.health.templatenew.bean.FloorHorizontalOperation;
import com.pa.health.templatenew.bean.TemplateDataBean;
import com.pa.health.templatenew.util.BuriedPointUtil;
import com.pa.health.templatenew.view.FloorItemClickListener;

import java.util.List;

/**
 * 横向运营位
 */
public class FloorHorizontalOperationHolder extends TemplateViewHolder<View, FloorHorizontalOperation> {

    private RecyclerView recyclerView;
    /**
     * Created on the first bind that has a non-empty list and reused afterwards, so later binds
     * only replace its list.
     */
    private OperationAdapter adapter;

    public FloorHorizontalOperationHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void initView(View view) {
        if (view == null) {
            return;
        }
        recyclerView = view.findViewById(R.id.rvList);
        // reverseLayout is false, so the first item sits at the start of the row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onBindData(TemplateDataBean dataBean, int position) {
        // recyclerView is checked because initView returns early on a null view and leaves it
        // unset.
        if (itemView == null || recyclerView == null || dataBean == null) {
            return;
        }
        FloorHorizontalOperation operation = parseData(dataBean, FloorHorizontalOperation.class);
        if (operation == null) {
            return;
        }
        List<FloorHorizontalOperation.OperationListBean> operationList = operation.getOperationList();
        // A null or empty list returns early and leaves the adapter and its current items as they
        // were.
        if(operationList==null||operationList.size()<=0) return;
        if (adapter == null) {
            adapter = new OperationAdapter(operationList);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setOperations(operationList);
        }
    }

    @Override
    public void refresh() {
        if (adapter != null && recyclerView != null) {
            // Before the first bind with items there is no adapter, so nothing is reported.
            BuriedPointUtil.trackVisibleExposure(adapter.getOperations(), recyclerView.getLayoutManager());
        }
    }

    /**
     * Static, so it keeps no reference to the enclosing holder. It stores the list reference it is
     * given and swaps it in setOperations.
     */
    private static class OperationAdapter extends RecyclerView.Adapter<OperationViewHolder> {

        private List<FloorHorizontalOperation.OperationListBean> operations;

        public OperationAdapter(List<FloorHorizontalOperation.OperationListBean> operations) {
            this.operations = operations;
        }

        @NonNull
        @Override
        public OperationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new OperationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.talvoro_floor_item_horizontal_operation, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull OperationViewHolder holder, int position) {
            // Mirrors getItemCount, which reports zero rows for a null or empty list.
            if (operations == null||operations.isEmpty()){
                return;
            }
            FloorHorizontalOperation.OperationListBean bean = operations.get(position);
            if (bean == null) {
                return;
            }
            // The left divider is hidden only on the first row, and the right divider is shown
            // only on the last. With three items, position 0 shows neither divider, 1 shows only
            // the left one, and 2 shows both.
            holder.leftDivider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            holder.rightDivider.setVisibility(position != operations.size() - 1 ? View.GONE : View.VISIBLE);

            // Placeholder and error use the same grey color, and the dimen_4 radius is truncated
            // to whole pixels by the int cast.
            ImageLoader
                    .newBuilder()
                    .placeholder(com.base.widget.ResUtils.getDrawable(R.color.talvoro_color_EFEFEF))
                    .error(com.base.widget.ResUtils.getDrawable(R.color.talvoro_color_EFEFEF))
                    .radius((int) ResUtils.getDimension2(R.dimen.dimen_4))
                    .load(bean.getBgImg())
                    .into(holder.bgImage);
            // Each bind sets a fresh listener that captures this position's bean, replacing any
            // listener on the recycled row.
            holder.itemView.setOnClickListener(new FloorItemClickListener(bean) {
                @Override
                public void onFloorItemClicked(View v) {
                    Navigator.navigate(bean.getLinkUrl());
                }
            });
        }

        @Override
        public int getItemCount() {
            return operations != null && !operations.isEmpty() ? operations.size() : 0;
        }

        public void setOperations(List<FloorHorizontalOperation.OperationListBean> operations) {
            this.operations = operations;
            // No per-item diff is computed, so every row is rebound.
            notifyDataSetChanged();
        }

        public List<FloorHorizontalOperation.OperationListBean> getOperations() {
            return operations;
        }
    }

    /**
     * Looks up the background image and both dividers once, when the row view is created.
     */
    private static class OperationViewHolder extends RecyclerView.ViewHolder {

        private ImageView bgImage;
        private View leftDivider;
        private View rightDivider;

        public OperationViewHolder(@NonNull View itemView) {
            super(itemView);
            bgImage = itemView.findViewById(R.id.ivBg);
            leftDivider = itemView.findViewById(R.id.vLeft);
            rightDivider = itemView.findViewById(R.id.vRight);
        }
    }
}
