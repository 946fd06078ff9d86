/*
 * Hosts the small recommendation strip: a container whose optional title and horizontal list come
 * from the child modules of one DataBean. The constructor inserts a nested title holder of floor
 * type 2001 into the title layout. It registers the RecyclerView with RecyclerViewHelper and gives
 * it a horizontal LinearLayoutManager but no snap helper. Each bind routes a leading type-2001
 * child to the title and the remaining children to the list, or else hides the title, shows the
 * spacer and lists every child. The adapter is built once over floorModules; later binds refill
 * that list, call notifyDataSetChanged() and reapply the saved scroll position.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
import com.cylevo.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * desc  推荐板块（小）(主item)
 */

public class HorizontalRecommendSmallWithTitleHolder extends TemplateViewHolderFactory {

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_horizontal_recommend_small_with_title;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View itemView) {
        return new HorizontalRecommendSmallWithTitleViewHolder(itemView);
    }

    private static final class HorizontalRecommendSmallWithTitleViewHolder extends BaseTemplateViewHolder<DataBean> {
        private LinearLayout titleLayout;
        private BaseTemplateViewHolder floorTitleHolder;
        private RecyclerView recyclerView;
        private LinearLayoutManager layoutManager;
        private View emptyView;
        private FloorAdapter adapter;
        /**
         * Passed to the adapter when it is created; every bind clears and refills this same
         * object.
         */
        private List<FloorModule> floorModules = new ArrayList<>();
        /**
         * Scroll position and pixel offset kept between binds.
         */
        private int scrollPosition;
        private int scrollOffset;

        public HorizontalRecommendSmallWithTitleViewHolder(View itemView) {
            super(itemView);

            titleLayout = findView(R.id.ll_floor_title); //标题模块
            emptyView = findView(R.id.kong);
            // Cleared before the title view is added so that only that view sits in the layout.
            titleLayout.removeAllViews();
            floorTitleHolder = com.pa.health.template.TemplateViewHolderFactory
                    .createViewHolder(context, (ViewGroup) itemView, 2001);
            // No title view is inserted when the factory returns null.
            if (null != floorTitleHolder) {
                View view = floorTitleHolder.itemView;
                titleLayout.addView(view);
            }

            recyclerView = findView(R.id.rv_recommend_small);
            RecyclerViewHelper.getInstance().attach(recyclerView);
            layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);


        }

        @Override
        protected void bindContent(FloorModule<DataBean> floor) {
            DataBean dataBean = floor.getData();
            // Null data or an empty child list returns early and leaves the strip as last bound.
            if(null==dataBean || ListUtil.isEmpty(dataBean.getFloorList())){
                return ;
            }
            // For example, [title, X] shows the title and a one-item list [X], while [X, Y] hides
            // the title and lists both.
            if (dataBean.getFloorList().get(0).getFloorType() == 2001) {//判断是否需要标题
                if (View.VISIBLE != titleLayout.getVisibility()) {
                    titleLayout.setVisibility(View.VISIBLE);
                }
                FloorModule title = dataBean.getFloorList().get(0);
                floorTitleHolder.bind(title);
                floorModules.clear();
                // With only the title child present, the list stays empty after the clear.
                if (dataBean.getFloorList().size() > 1) {
                    floorModules.addAll(dataBean.getFloorList().subList(1, dataBean.getFloorList().size()));
                }
            } else {
                if (View.GONE != titleLayout.getVisibility()) {
                    titleLayout.setVisibility(View.GONE);
                }
                floorModules.clear();
                floorModules.addAll(dataBean.getFloorList());
            }

            if (null != emptyView) {
                // The spacer is visible exactly when the title is gone.
                if (View.GONE == titleLayout.getVisibility()) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }

            // Created on the first bind only; afterwards the refilled floorModules is announced
            // with notifyDataSetChanged().
            if (null == adapter) {
                adapter = new FloorAdapter(context, floorModules);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

            // A non-negative result is saved with the left edge of the view that findViewByPosition()
            // returns. scrollToPositionWithOffset() gets the saved pair every time, so a negative
            // result falls back to the previous pair, which starts at 0 and 0.
            int position = layoutManager.findLastVisibleItemPosition();
            if (position >= 0) {
                scrollPosition = position;
                View firstItemView = layoutManager.findViewByPosition(scrollPosition);
                if (null != firstItemView) {
                    scrollOffset = firstItemView.getLeft();
                }
            }
            layoutManager.scrollToPositionWithOffset(scrollPosition, scrollOffset);


        }
    }
}
