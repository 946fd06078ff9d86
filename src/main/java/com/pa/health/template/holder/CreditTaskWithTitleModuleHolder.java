/*
 * Shows an optional title row above a horizontal list of task cards. The factory inflates a fixed
 * layout and wraps it in CreditTaskWithTitleHolder. That holder builds a title sub-holder for
 * floor type 2001 once, when it is constructed. On each bind it checks whether the first entry of
 * the floor list has that type. If it does, the title is bound from that entry and the rest fill
 * the list; otherwise the title area is hidden and every entry goes to the list.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.R;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorAdapter;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.base.TemplateViewHolderFactory;
import com.pa.health.template.bean.DataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康任务集合
 */
public class CreditTaskWithTitleModuleHolder extends TemplateViewHolderFactory {

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_credit_health_task_with_title;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View contentView) {
        return new CreditTaskWithTitleHolder(contentView);
    }

    private static final class CreditTaskWithTitleHolder extends BaseTemplateViewHolder<DataBean> {
        /**
         * 标题区域视图
         */
        private final ViewGroup titleContainer;
        /**
         * 标题Holder
         */
        private final BaseTemplateViewHolder titleHolder;
        /**
         * 任务列表控件
         */
        private RecyclerView taskRecyclerView;

        public CreditTaskWithTitleHolder(View contentView) {
            super(contentView);
            titleContainer = (ViewGroup) findView(R.id.fl_floor_title);
            // The container is emptied first so that its only child is the title sub-holder's
            // view, not whatever the layout put there.
            titleContainer.removeAllViews();
            // The factory may return null, which is guarded below. In that case the container
            // stays empty, yet bindContent can still make it visible.
            titleHolder = com.pa.health.template.TemplateViewHolderFactory.createViewHolder(
                    context, (ViewGroup) itemView, 2001);
            if (titleHolder != null) {
                titleContainer.addView(titleHolder.itemView);
            }

            taskRecyclerView = (RecyclerView) findView(R.id.recyclerView);
            taskRecyclerView.setFocusableInTouchMode(false);
            // The horizontal layout manager is set once here and persists across binds, so
            // bindContent only swaps adapters.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            taskRecyclerView.setLayoutManager(layoutManager);
        }

        @Override
        protected void bindContent(FloorModule<DataBean> data) {
            DataBean dataBean = data.getData();
            // A null or empty list returns without touching any view, so a recycled holder keeps
            // showing what it was last bound with.
            if (dataBean == null || dataBean.getFloorList() == null || dataBean.getFloorList().size() == 0){
                return;
            }

            List<FloorModule> moduleList = new ArrayList<>();
            // For example, [title(2001), A, B] binds the title from entry 0 and lists A and B,
            // while [A, B] hides the title and lists A and B.
            if (dataBean.getFloorList().get(0).getFloorType() == 2001) {
                if (titleContainer.getVisibility() != View.VISIBLE) {
                    titleContainer.setVisibility(View.VISIBLE);
                }
                FloorModule floorModule = dataBean.getFloorList().get(0);
                if (titleHolder != null) {
                    titleHolder.bind(floorModule);
                }
                // A list of exactly one title entry hides the task list and stops before any
                // adapter is set.
                if (dataBean.getFloorList().size() < 2) {
                    // 只有标题
                    taskRecyclerView.setVisibility(View.GONE);
                    return;
                }
                // subList starting at 1 skips the title entry, so the adapter sees only task
                // entries.
                moduleList = dataBean.getFloorList().subList(1, dataBean.getFloorList().size());
                taskRecyclerView.setVisibility(View.VISIBLE);
            } else {
                if (View.GONE != titleContainer.getVisibility()) {
                    titleContainer.setVisibility(View.GONE);
                }
                moduleList = dataBean.getFloorList();
                taskRecyclerView.setVisibility(View.VISIBLE);
            }
            // A new adapter is built on every bind and replaces any previous one rather than
            // updating it.
            taskRecyclerView.setAdapter(new FloorAdapter<>(context, moduleList));
        }
    }
}
