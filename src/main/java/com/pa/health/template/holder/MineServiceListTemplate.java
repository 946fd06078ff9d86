/*
 * Builds a service-list floor: an optional title row above a two-column grid of child floors. Each
 * holder creates a type-2002 title holder inside ll_floor_title and a grid RecyclerView once, in
 * its constructor. On each bind, if the first child floor is of type 2002, it is bound to the
 * title holder and the rest go to the grid. Otherwise the title row is hidden and every child
 * floor goes to the grid. The grid gets a new FloorAdapter over the holder's floors list on each
 * bind, or is hidden when that list is empty.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.R;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorAdapter;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.base.RecyclerViewHelper;
import com.pa.health.template.base.TemplateUtils;
import com.pa.health.template.base.TemplateViewHolderFactory;
import com.pa.health.template.bean.DataBean;
import com.cylevo.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class MineServiceListTemplate extends TemplateViewHolderFactory {
    private static final String TAG = "ci";

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_mine_service_list;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View view) {
        return new MineServiceListViewHolder(view);
    }

    private static final class MineServiceListViewHolder extends BaseTemplateViewHolder<DataBean> {

        /**
         * Refilled on every bind; it holds the child floors shown in the grid, without the title
         * floor.
         */
        private List<FloorModule> floors = new ArrayList<>(); // 楼层集合
        private RecyclerView floorRecycler;
        private GridLayoutManager gridLayoutManager;
        private LinearLayout floorTitleLayout;// 标题模板的容器图层
        private BaseTemplateViewHolder floorTitleHolder; // 标题

        public MineServiceListViewHolder(View itemView) {
            super(itemView);
            // The container is cleared before the title view is added, so the title holder's view
            // is its only child.
            floorTitleLayout = (LinearLayout) findView(R.id.ll_floor_title); // 添加标题
            floorTitleLayout.removeAllViews();

            // The factory can return null, in which case no title view is added and bindContent
            // skips binding the title.
            floorTitleHolder = com.pa.health.template.TemplateViewHolderFactory.createViewHolder(context, (ViewGroup) itemView,
                    2002);
            if (floorTitleHolder != null) {
                floorTitleLayout.addView(floorTitleHolder.itemView);
            }
            // Must run here, before any bind, because bindContent uses floorRecycler.
            onRouteLost();
        }

        private void onRouteLost() {
            //第一层的RecyclerView
            floorRecycler = (RecyclerView) findView(R.id.mRecycleViewServiceFloor);
            RecyclerViewHelper.getInstance().attach(floorRecycler);
            floorRecycler.setFocusableInTouchMode(false);
            // Two columns, e.g. five grid floors fill three rows with the last row half full.
            gridLayoutManager = new GridLayoutManager(context, 2); // GridLayoutManager
            floorRecycler.setLayoutManager(gridLayoutManager);
        }

        @Override
        protected void bindContent(FloorModule<DataBean> mod) {

            DataBean data = mod.getData();
            if (null == data)
                return;

            // An empty list or a null first floor leaves the views as they were from the previous
            // bind.
            if (ListUtil.isEmpty(data.getFloorList()) || data.getFloorList().get(0) == null)
                return;

            // Example: a list of [title(2002), a, b, c] binds the title and puts a, b and c into
            // the grid.
            if (data.getFloorList().get(0).getFloorType() == 2002) {
                if (floorTitleLayout.getVisibility() != View.VISIBLE) {
                    floorTitleLayout.setVisibility(View.VISIBLE);
                }
                // 将第一层的标题移除集合
                FloorModule floorModule = data.getFloorList().get(0);
                if (floorModule != null && floorTitleHolder != null) {
                    floorTitleHolder.bind(floorModule);
                }

                // 从集合中移除标题
                floors.clear();
                // 将剩余数据给adapter显示
                if (data.getFloorList().size() > 1) {
                    // subList(1, size) drops only the first entry; a list holding only the title
                    // leaves floors empty, so the grid is hidden below.
                    floors.addAll(data.getFloorList().subList(1, data.getFloorList().size()));
                }

            } else {
                if (View.GONE != floorTitleLayout.getVisibility()) {
                    floorTitleLayout.setVisibility(View.GONE);
                }
                floors.clear();
                floors.addAll(data.getFloorList());
            }

            // A new adapter is created on every bind, so the grid always reflects the current
            // floors.
            if (context != null && floors != null && floorRecycler != null && ListUtil.isNotEmpty(floors)) {
                TemplateUtils.show(floorRecycler);
                FloorAdapter moduleAdapter = new FloorAdapter<>(context, floors);
                floorRecycler.setAdapter(moduleAdapter);
            } else {
                TemplateUtils.hide(floorRecycler);
            }

        }
    }
}
