/*
 * Binds a floor that shows up to three icon-and-name entries in one grid row inside a rounded
 * white container. onBindData takes the entries from TemplateDataBean's bannerModelList. It hides
 * the whole floor when there are no entries. On the first bind it creates the adapter, and on
 * later binds it swaps the adapter's list. GridAdapter inflates one item view per entry and binds
 * its icon, title and click. Clicking an item navigates directly to its router.
 */
package com.pa.health.templatenew.floor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.imagehelpernew.ImageLoader;
import com.base.widget.Navigator;
import com.base.widget.ResUtils;
import com.pa.health.R;
import com.pa.health.templatenew.base.TemplateViewHolder;
import com.pa.health.templatenew.bean.FloorBannerListBean;
import com.pa.health.templatenew.bean.MineFloorBannerBean;
import com.pa.health.templatenew.bean.TemplateDataBean;
import com.pa.health.templatenew.view.FloorItemClickListener;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.ShapeUtils;
import com.cylevo.util.StringUtils2;

import java.util.List;

public class GridHolder extends TemplateViewHolder<View, FloorBannerListBean> {
    private RecyclerView recyclerView;
    private LinearLayout container;
    private GridAdapter adapter;
    private List<MineFloorBannerBean> itemList;
    private GridLayoutManager layoutManager;
    /**
     * This value is static, so all instances share it. It sets both the number of grid columns and
     * the maximum number of items shown.
     */
    private static int spanCount = 3;
    public GridHolder(Context context, View view) {
        super(context, view);
    }

    @Override
    public void initView(View view) {
        // With no view, initView returns early and leaves the recycler view and the layout manager
        // null.
        if(view == null)return;

        container = view.findViewById(R.id.linLayout);
        recyclerView = view.findViewById(R.id.rvList);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        layoutManager = new GridLayoutManager(context, spanCount);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onBindData(TemplateDataBean dataBean, int position) {
        // A missing recycler view, a missing bean or an empty list hides the whole floor instead
        // of showing an empty card.
        if(recyclerView == null || dataBean == null ||  dataBean.getBannerModelList() == null || dataBean.getBannerModelList().size() <= 0 ) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        // This holder reads the list straight from the bean and does not parse dataResponse.
        itemList = dataBean.getBannerModelList();
        // The white background with 8dp corners is reapplied on every bind.
        ShapeUtils.newShapeBuilder().solidColor(ResUtils.getColor(R.color.talvoro_color_FFFFFF)).cornerRadius(ResUtils.getDimension(R.dimen.dimen_8)).applyTo(container);
        // The adapter is created once per holder. Later binds reuse it, and setItems below
        // refreshes it.
        if(adapter == null) {
            adapter = new GridAdapter(itemList);
            recyclerView.setAdapter(adapter);
        }
        // The span count is reset on every bind, so the grid always has spanCount columns.
        layoutManager.setSpanCount(spanCount);
        adapter.setItems(itemList);
    }
    @Override
    public void refresh() {

    }

    /**
     * The nested adapter is static, so it keeps no reference to the outer holder and reads only
     * its own items list and the shared spanCount.
     */
    private static class GridAdapter extends RecyclerView.Adapter<GridItemHolder> {
        private List<MineFloorBannerBean> items;

        public GridAdapter(List<MineFloorBannerBean> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public GridItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull GridItemHolder holder, int position) {
            bindItem(holder, position);
        }

        @NonNull
        public GridItemHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GridItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.talvoro_floor_item_mine_all_insurance_list_enter,parent, false));
        }

        public void bindItem(@NonNull GridItemHolder holder, int position){
            // An empty or missing list leaves the item view unbound.
            if(items == null || items.isEmpty()) return;

            // The position is always below items.size(), because getItemCount caps the count at
            // the list size.
            MineFloorBannerBean item = items.get(position);
            if(item == null) return;

            //1. 加载图标
            ImageLoader.newBuilder().load(item.getImgUrl()).
                    error(ResUtils.getDrawable(R.color.talvoro_color_EFEFEF)).
                    placeholder(ResUtils.getDrawable(R.color.talvoro_color_EFEFEF)).into(holder.icon);

            //2. 加载名称
            holder.nameText.setText(StringUtils2.orDefault(item.getTitle(), ""));

            //3. 点击处理
            holder.itemView.setOnClickListener(new FloorItemClickListener(item) {
                @Override
                public void onFloorItemClicked(View view) {
                    // When ClickGuard reports a fast repeat click, the click is dropped. Unlike
                    // BannerHolder, this path skips FloorClickHelper's login, bind and identify
                    // checks and navigates directly.
                    if(ClickGuard.isFastClick())return;
                    // 跳转
                    Navigator.navigate(item.getRouter());
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count is the list size capped at spanCount. For example, 5 entries show 3 and 2
            // entries show 2.
            return items == null || items.isEmpty() ? 0 : Math.min(spanCount, items.size());
        }

        public void setItems(List<MineFloorBannerBean> items) {
            this.items = items;
            // A full notifyDataSetChanged rebinds every visible item after the list is replaced.
            notifyDataSetChanged();
        }
    }

    private static class GridItemHolder extends RecyclerView.ViewHolder{
        private ImageView icon;
        private TextView nameText;

        public GridItemHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ivIcon);
            nameText = itemView.findViewById(R.id.tvName);
        }
    }
}
