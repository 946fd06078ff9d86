/*
 * Shows a recommendation list floor: a vertical RecyclerView inside the holder lists the module's
 * child floors through a FloorAdapter, with a divider decoration built from the same list. The
 * constructor attaches the RecyclerViewHelper and sets the layout manager once. Each bindContent
 * either clears the adapter for an empty module, or swaps in a new decoration and a new adapter
 * for the current list.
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
import com.pa.health.template.base.RecyclerViewHelper;
import com.pa.health.template.base.TemplateViewHolderFactory;
import com.pa.health.template.bean.DataBean;

/**
 * 推荐列表项
 */
public class RecommendListFloorDelegate extends TemplateViewHolderFactory {
    @Override
    protected InflatedViewHolder createContent(Context parent, ViewGroup grandParent) {
        return new InflatedViewHolder(parent, grandParent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_home_health_list_with_title;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View view) {
        return new RecommendListViewHolder(view);
    }

    private static final class RecommendListViewHolder extends BaseTemplateViewHolder<DataBean> {
        private RecyclerView recyclerView;
        /**
         * Remembered so the next bind can remove it; it stays null until the first non-empty bind.
         */
        private FloorDividerDecoration itemDecoration = null;

        public RecommendListViewHolder(View itemView) {
            super(itemView);
            recyclerView = findView(R.id.recyclerView);
            RecyclerViewHelper.getInstance().attach(recyclerView);

            recyclerView.setFocusableInTouchMode(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        }

        @Override
        protected void bindContent(FloorModule<DataBean> module) {

            DataBean data = module.getData();
            // An empty or missing list clears the previous adapter and returns before setAdapter.
            if (data == null || data.getFloorList() == null || data.getFloorList().size() == 0) {
                // The old decoration is not removed on this path; it stays attached until the next
                // non-empty bind replaces it.
                recyclerView.setAdapter(null);
                return;
            }

            // The previous decoration is removed before a new one is added, so rebinding does not
            // stack decorations; it uses this bind's list and adapter position.
            if (itemDecoration != null) {
                recyclerView.removeItemDecoration(itemDecoration);
            }
            // The decoration receives this bind's list and the holder's adapter position at the
            // time of the call, so a holder rebound at another position gets a different value.
            itemDecoration = new FloorDividerDecoration(recyclerView.getContext(), data.getFloorList(), getAdapterPosition());
            recyclerView.addItemDecoration(itemDecoration);

            // A new adapter per bind shows this module's list and drops the previous one.
            recyclerView.setAdapter(new FloorAdapter<>(context, data.getFloorList()));
        }
    }
}
