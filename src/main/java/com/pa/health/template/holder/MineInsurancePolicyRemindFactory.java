/*
 * Shows the bound DataBean's child floors as a horizontal carousel that snaps one page at a time.
 * When there is more than one floor, a row of dots marks the current page. Each bind sets a new
 * FloorAdapter, rebuilds one dot per floor, selects the first dot and replaces the scroll
 * listener. The listener keeps selectedIndex and the highlighted dot in step with the first
 * visible item, and setCurrentIndex draws the dots in indicator-child order, which matches floor
 * order.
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

public class MineInsurancePolicyRemindFactory extends TemplateViewHolderFactory {

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent){
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_mine_insurance_policy_remind;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View itemView){
        return new MineInsurancePolicyRemindHolder(itemView);
    }

    private static final class MineInsurancePolicyRemindHolder extends BaseTemplateViewHolder<DataBean>{

        private LinearLayout indicatorLayout;
        private RecyclerView recyclerView;
        /**
         * Index of the highlighted dot. It is shared by bindContent and the scroll listener, so a
         * dot is redrawn only when the page changes.
         */
        private int selectedIndex;
        private FloorAdapter adapter;
        /**
         * Kept so the next bind can detach it before attaching a new one.
         */
        private RecyclerView.OnScrollListener scrollListener;

        public MineInsurancePolicyRemindHolder(View itemView) {
            super(itemView);
            indicatorLayout = (LinearLayout) findView(R.id.ll_indicator);
            recyclerView = (RecyclerView) findView(R.id.recycler_view);

            RecyclerViewHelper.getInstance().removeItemAnimator(recyclerView);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);

            // Snapping leaves one page in view after a fling, which is what lets the first visible
            // position stand for the current page.
            new androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(recyclerView);
        }

        @Override
        protected void bindContent(FloorModule<DataBean> data) {
            DataBean dataBean = data.getData();
            // Null data or no floors returns before touching the adapter, dots or listener, so the
            // previous carousel stays.
            if (dataBean == null || ListUtil.isEmpty(dataBean.getFloorList())){
                return;
            }
            // 适配器
            adapter = new FloorAdapter(context, dataBean.getFloorList());
            recyclerView.setAdapter(adapter);

            if (dataBean.getFloorList().size() > 1) {
                indicatorLayout.setVisibility(View.VISIBLE);

                // 重建引导点
                indicatorLayout.removeAllViews();
                List<View> indicatorViewList = new ArrayList<>();

                // 添加小圆点
                for (int i = 0; i < dataBean.getFloorList().size(); i++) {
                    View pointView = new View(indicatorLayout.getContext());
                    // Each dot is 5dp square, and every dot after the first gets a 4dp left
                    // margin. Three floors give a row 3×5 + 2×4 = 23dp wide.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(context, 5), DensityUtil.dp2px(context, 5));
                    if (i != 0) {
                        layoutParams.leftMargin = DensityUtil.dp2px(context, 4);
                    }
                    pointView.setLayoutParams(layoutParams);
                    indicatorViewList.add(pointView);
                    indicatorLayout.addView(pointView);
                }
                // Selection restarts at the first dot on every bind.
                selectedIndex = 0;
                setCurrentIndex(selectedIndex);

                // Without removing the old listener, each rebind would add another, and all
                // earlier listeners would keep firing.
                if (scrollListener != null) {
                    recyclerView.removeOnScrollListener(scrollListener);
                }
                scrollListener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                        if (lm instanceof LinearLayoutManager) {
                            // On each scroll state change, the first visible item becomes the
                            // selection. RecyclerView.NO_POSITION (-1) matches no dot and leaves
                            // all of them unselected.
                            int position = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
                            if (position != selectedIndex) {
                                selectedIndex = position;
                                setCurrentIndex(selectedIndex);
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
         * Highlights the child at index and resets all the others, so an index outside 0..count-1
         * leaves every dot unselected.
         */
        private void setCurrentIndex(int index){
            // 圆点指示
            if (indicatorLayout == null) {
                return;
            }
            View pointView;
            int count = indicatorLayout.getChildCount();
            for (int i = 0; i < count; i++) {
                pointView = indicatorLayout.getChildAt(i);
                if (i == index) {
                    pointView.setBackgroundResource(R.drawable.insurance_shape_dot);
                } else {
                    pointView.setBackgroundResource(R.drawable.insurance_shape_dot_black_1a);
                }
            }
        }

    }


}
