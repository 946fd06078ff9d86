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
            // An empty or missing list returns before setAdapter, so the previous adapter stays in
            // place.
            if (data == null || data.getFloorList() == null || data.getFloorList().size() == 0) {
                return;
            }

            // The decoration is added once per holder, so rebinding does not stack decorations; it
            // keeps the list and adapter position from the first bind.
            if (itemDecoration == null) {
                itemDecoration = new FloorDividerDecoration(recyclerView.getContext(), data.getFloorList(), getAdapterPosition());
                recyclerView.addItemDecoration(itemDecoration);
            }

            // Every bind replaces the adapter with a new one over this module's list.
            recyclerView.setAdapter(new FloorAdapter<>(context, data.getFloorList()));
        }
    }
}
