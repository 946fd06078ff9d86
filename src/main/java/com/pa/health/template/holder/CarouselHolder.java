/*
 * Shows a floor whose data carries a nested list of floors as a horizontal pager, with a row of
 * dot indicators below it. The constructor sets up a horizontal LinearLayoutManager and a
 * PagerSnapHelper so that one child page settles at a time. bindContent builds a FloorAdapter over
 * the nested list, rebuilds one dot per page and installs a scroll listener. The listener and
 * updateIndicator share selectedIndex: when the scroll state changes, the first visible position
 * is compared with it, and the dots are repainted only when it differs.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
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
import com.cylevo.util.DensityUtil;
import com.cylevo.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class CarouselHolder extends TemplateViewHolderFactory {

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_home_renewal_remind;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View view) {
        return new CarouselViewHolder(view);
    }

    private static final class CarouselViewHolder extends BaseTemplateViewHolder<DataBean> {

        private RecyclerView recyclerView;
        private FloorAdapter adapter;

        private LinearLayout indicatorLayout;

        /**
         * Page whose dot is drawn as selected; it is reset to 0 on each bind that has more than
         * one page.
         */
        private int selectedIndex;

        /**
         * Kept so the next bind can remove it; otherwise each rebind would add another listener to
         * the same RecyclerView.
         */
        private RecyclerView.OnScrollListener scrollListener;

        public CarouselViewHolder(View itemView) {
            super(itemView);

            indicatorLayout = (LinearLayout) findView(R.id.ll_indicator);
            recyclerView = (RecyclerView) findView(R.id.recycler_view);
            RecyclerViewHelper.getInstance().attach(recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            // Snaps a drag or fling to a single page, so the first visible position tracks the
            // page that settles.
            androidx.recyclerview.widget.PagerSnapHelper pagerSnapHelper = new androidx.recyclerview.widget.PagerSnapHelper();
            pagerSnapHelper.attachToRecyclerView(recyclerView);
        }

        @Override
        protected void bindContent(FloorModule<DataBean> module) {
            DataBean data = module.getData();
            // An absent or empty nested list returns before the adapter is replaced, so the
            // previous pages and dots stay.
            if (data == null || ListUtil.isEmpty(data.getFloorList())) {
                return;
            }

            // A new adapter is created on every bind instead of the old one being updated.
            adapter = new FloorAdapter<>(context, data.getFloorList());
            recyclerView.setAdapter(adapter);

            // A single page gets no indicator row. For example, one floor hides the layout, while
            // three floors produce three dots.
            if (data.getFloorList().size() > 1) {
                indicatorLayout.setVisibility(View.VISIBLE);
                // Clears the dots left by an earlier bind before one dot is added per page.
                indicatorLayout.removeAllViews();
                List<View> indicators = new ArrayList<>();
                for (int i = 0; i < data.getFloorList().size(); i++) {
                    View indicator = new View(indicatorLayout.getContext());
                    // Each dot is 5dp square, and every dot after the first gets a 4dp left
                    // margin, so three dots span 5+4+5+4+5 = 23dp.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil.dpToPx(context, 5), DensityUtil.dpToPx(context, 5));
                    if (i != 0) {
                        lp.leftMargin = DensityUtil.dpToPx(context, 4);
                    }
                    indicator.setLayoutParams(lp);
                    indicators.add(indicator);
                    indicatorLayout.addView(indicator);
                }
                // The first dot is marked as selected to match the first page of the new list.
                selectedIndex = 0;
                updateIndicator(selectedIndex);

                if (scrollListener != null) {
                    recyclerView.removeOnScrollListener(scrollListener);
                }
                scrollListener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // The position is read from the layout manager at callback time, so the
                        // horizontal LinearLayoutManager set in the constructor is what passes the
                        // instanceof check.
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            int position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                            if (position != selectedIndex) {
                                selectedIndex = position;
                                updateIndicator(selectedIndex);
                            }
                        }
                    }
                };
                recyclerView.addOnScrollListener(scrollListener);
            } else {
                indicatorLayout.setVisibility(View.GONE);
            }
        }

        /**
         * Paints the dot at position with the selected drawable and every other dot with the
         * unselected one. A position outside the range of child views leaves all dots unselected.
         */
        private void updateIndicator(int position) {
            if (indicatorLayout == null) {
                return;
            }
            for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                View indicator = indicatorLayout.getChildAt(i);
                if (i == position) {
                    indicator.setBackgroundResource(R.drawable.insurance_shape_dot);
                } else {
                    indicator.setBackgroundResource(R.drawable.insurance_shape_dot_black_1a);
                }
            }
        }
    }
}
