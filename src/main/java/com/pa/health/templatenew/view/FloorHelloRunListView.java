/*
 * Shows a vertical list of rows, each with a rounded image, a title and a subtitle, and a click on
 * a row navigates to that item's router. setData hides the list when it is null or empty.
 * Otherwise it creates the adapter on the first call and passes later lists to the same adapter.
 * exposeItems passes the adapter's current items and the layout manager to BuriedPointUtil, and it
 * does nothing until an adapter exists.
 */
package com.pa.health.templatenew.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.imagehelpernew.ImageLoader;
import com.base.widget.Navigator;
import com.base.widget.ResUtils;
import com.pa.health.R;
import com.pa.health.templatenew.bean.FloorHelloRunBean.ClassifyHrcTabDataListBean.MaterialDataListBean;
import com.pa.health.templatenew.util.BuriedPointUtil;

import java.util.List;

public class FloorHelloRunListView extends RecyclerView {

    private HelloRunAdapter adapter;

    public FloorHelloRunListView(Context context) {
        super(context);
    }

    public FloorHelloRunListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Nested scrolling is turned off, so a scrolling parent handles the drags.
        setNestedScrollingEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // The layout manager is set only here, which runs after XML inflation. The list is
        // vertical because that is LinearLayoutManager's default orientation.
        setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setData(List<MaterialDataListBean> list) {
        // An empty list hides the view and leaves the adapter holding its previous items.
        if (list == null || list.size() <= 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        // The adapter is created once; later calls swap its list and refresh every row.
        if (adapter == null){
            adapter = new HelloRunAdapter(list);
            setAdapter(adapter);
        }else {
            adapter.setItems(list);
        }
    }

    public void exposeItems(){
        if (adapter == null) {
            return;
        }
        // Exposure is worked out from the adapter's list together with the rows the layout manager
        // reports as visible.
        BuriedPointUtil.trackVisibleExposure(adapter.getItems(), getLayoutManager());
    }

    private static class HelloRunAdapter extends RecyclerView.Adapter<HelloRunViewHolder> {
        private List<MaterialDataListBean> items;
        public HelloRunAdapter(List<MaterialDataListBean> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public HelloRunViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new HelloRunViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.talvoro_floor_item_hello_run, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull HelloRunViewHolder holder, int position) {
            // With no items there is nothing to bind, and a null entry at this position is also
            // skipped.
            if (items == null || items.isEmpty()) return;
            MaterialDataListBean item = items.get(position);
            if (item == null) {
                return;
            }

            // The image's corners are rounded using the dimen_4 size.
            ImageLoader.newBuilder()
                    .load(item.getImgUrl())
                    .roundCorner((int) ResUtils.getDimension2(R.dimen.dimen_4))
                    .into(holder.icon);
            holder.title.setText(item.getMainTitle());
            holder.subTitle.setText(item.getSubTitle());

            // A new listener is set on every bind, so a recycled row always navigates with the
            // item at its current position.
            holder.itemView.setOnClickListener(new FloorItemClickListener(item) {
                @Override
                public void onFloorItemClicked(View view) {
                    Navigator.navigate(item.getRouter());
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return items == null || items.isEmpty() ? 0 : items.size();
        }

        public void setItems(List<MaterialDataListBean> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        public List<MaterialDataListBean> getItems() {
            return items;
        }
    }

    private static class HelloRunViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private ImageView arrow;
        private TextView title;
        private TextView subTitle;

        public HelloRunViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.ivIcon);
            arrow = view.findViewById(R.id.ivArrow);
            title = view.findViewById(R.id.tvTitle);
            subTitle = view.findViewById(R.id.tvSubTitle);
        }
    }
}
