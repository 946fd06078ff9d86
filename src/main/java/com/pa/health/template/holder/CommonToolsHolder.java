/*
 * Renders a tools floor as an optional title row above a four-column grid of child floors. The
 * constructor creates a single title holder for floor type 2002 and prepares the grid. Each bind
 * then checks whether the first child floor is that title type. If it is, the child binds into the
 * title holder and the rest fill the grid; otherwise the title is hidden and every child goes to
 * the grid. The grid's list lives in a field that is cleared and refilled on each bind, and a new
 * FloorAdapter is set over it each time.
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

/*****
 ******    常用工具
 **********/
public class CommonToolsHolder extends TemplateViewHolderFactory {
    private static final String TAG = "bl";


    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_mine_common_tools_list;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View contentView) {
        return new CommonToolsViewHolder(contentView);
    }


    // 外层ViewHolder
    private static final class CommonToolsViewHolder extends BaseTemplateViewHolder<DataBean> {

        // 标题容器
        private LinearLayout titleContainer;
        // 列表recyclerview
        private RecyclerView toolsRecycler;
        /**
         * Reused across binds and cleared before each refill, so children of an earlier module
         * never remain.
         */
        private List<FloorModule> toolFloors = new ArrayList<>();
        private GridLayoutManager toolsLayoutManager;
        private BaseTemplateViewHolder titleHolder;

        public CommonToolsViewHolder(View itemView) {
            super(itemView);
            titleContainer = findView(R.id.ll_floor_title);
            // Clearing first leaves exactly one title view in the container, whatever the layout
            // held.
            titleContainer.removeAllViews();
            // 2002 为标题楼层类型
            titleHolder = com.pa.health.template.TemplateViewHolderFactory.createViewHolder(context, (ViewGroup) this.itemView, 2002);
            // The title view is only added when the factory returned a holder that has a view.
            if (titleHolder != null && titleHolder.itemView != null) {
                titleContainer.addView(titleHolder.itemView);
            }
            onRouteLost();
        }

        /**
         * Called once from the constructor, so the recycler and its grid manager exist for every
         * bind.
         */
        private void onRouteLost() {
            toolsRecycler = findView(R.id.mRecycleViewCommonToolsFloor);
            RecyclerViewHelper.getInstance().attach(toolsRecycler);
            toolsRecycler.setFocusableInTouchMode(false);
            // 通过gridlayoutManager方式布局的RecycleView
            toolsLayoutManager = new GridLayoutManager(context, 4);
            toolsRecycler.setLayoutManager(toolsLayoutManager);
        }

        @Override
        protected void bindContent(FloorModule<DataBean> module) {
            DataBean data = module.getData();
            // Missing data, an empty list or a null first child changes nothing, so the views keep
            // what an earlier bind showed.
            if (data == null || ListUtil.isEmpty(data.getFloorList()) || data.getFloorList().get(0) == null) {
                return;
            }
            // For example, children [title 2002, A, B] bind the title and put A and B in the grid.
            // Children [title] alone leave the grid list empty, and the grid is hidden below.
            if (2002 == data.getFloorList().get(0).getFloorType()) {
                if (titleContainer.getVisibility() != View.VISIBLE) {
                    titleContainer.setVisibility(View.VISIBLE);
                }
                // 取第0个子模块作为标题部分的数据
                FloorModule child = data.getFloorList().get(0);
                if (child != null) {
                    titleHolder.bind(child);
                }
                // 第1个之后的放到Floor列表部分，展现
                toolFloors.clear();
                if(data.getFloorList().size()>1) {
                    toolFloors.addAll(data.getFloorList().subList(1, data.getFloorList().size()));
                }
            } else {
                if (View.GONE != titleContainer.getVisibility()) {
                    titleContainer.setVisibility(View.GONE);
                }
                toolFloors.clear();
                toolFloors.addAll(data.getFloorList());
            }
            if (context != null && toolFloors != null && toolsRecycler != null) {
                // An empty tools list hides the grid and returns before any adapter is set, so the
                // previous adapter stays attached but is not shown.
                if (!ListUtil.isNotEmpty(toolFloors)) {
                    TemplateUtils.hide(toolsRecycler);
                    return;
                }
                TemplateUtils.show(toolsRecycler);
                // A new adapter is built on every bind rather than the old one being updated.
                FloorAdapter floorAdapter = new FloorAdapter(context, toolFloors);
                toolsRecycler.setAdapter(floorAdapter);
            } else {
                TemplateUtils.hide(toolsRecycler);
            }
        }
    }

}
