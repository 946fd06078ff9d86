/*
 * Shows a product-evaluation floor with a common title and two side-by-side columns, each a titled
 * vertical list of evaluation entries over a background image. onBindData parses
 * InsuranceProductEvaluationBean and keeps its classify and tab lists in fields, which
 * bindClassifies then reads. The first classify fills the left column and the second fills the
 * right, and each column finds its entries by classify id. Before that, alignTabLists pads the
 * shorter of the first two tab lists with nulls, and the adapter draws nulls as invisible rows so
 * both columns end up with the same row count. Column backgrounds arrive later through bitmap
 * callbacks.
 */
package com.pa.health.templatenew.floor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseAdapter2;
import com.base.adapter.BaseViewHolder;
import com.base.imagehelpernew.ImageEngine;
import com.base.imagehelpernew.ImageLoader;
import com.base.widget.Navigator;
import com.base.widget.ResUtils;
import com.pa.health.R;
import com.pa.health.templatenew.base.TemplateViewHolder;
import com.pa.health.templatenew.bean.FloorItemBaseClassifyBean;
import com.pa.health.templatenew.bean.InsuranceProductEvaluationBean;
import com.pa.health.templatenew.bean.TemplateDataBean;
import com.pa.health.templatenew.bean.TitleBean;
import com.pa.health.templatenew.view.FloorCommonTitle;
import com.pa.health.templatenew.view.FloorItemClickListener;
import com.cylevo.util.DensityUtil2;

import java.util.ArrayList;
import java.util.List;

public class FloorProductEvaluationPresenter extends TemplateViewHolder<View, InsuranceProductEvaluationBean> {

    private FloorCommonTitle titleView;

    private LinearLayout leftLayout;
    private TextView leftTitleView;
    private RecyclerView leftRecyclerView;
    private ProductEvaluationAdapter leftAdapter;
    private LinearLayout rightLayout;
    private TextView rightTitleView;
    private RecyclerView rightRecyclerView;
    private ProductEvaluationAdapter rightAdapter;

    /**
     * Set on each bind and read by bindClassifies, alignTabLists and findTabByClassifyId. They
     * hold the bean's own lists, so the padding added later lands in the bean itself.
     */
    private List<FloorItemBaseClassifyBean> classifyList;
    private List<InsuranceProductEvaluationBean.InsuranceEvaluationTab> tabList;

    public FloorProductEvaluationPresenter(Context context, View view) {
        super(context, view);
    }

    @Override
    public void initView(View view) {
        titleView = view.findViewById(R.id.vCommonTitle);

        leftLayout = view.findViewById(R.id.layoutLeft);
        leftTitleView = view.findViewById(R.id.tvLeft);
        leftRecyclerView = view.findViewById(R.id.rvLeft);
        rightLayout = view.findViewById(R.id.layoutRight);
        rightTitleView = view.findViewById(R.id.tvRight);
        rightRecyclerView = view.findViewById(R.id.rvRight);

        // Each column gets its own vertical layout manager, adapter and spacing decoration. The
        // local is reassigned to a new instance because a LayoutManager cannot be attached to two
        // RecyclerViews.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        leftRecyclerView.setLayoutManager(layoutManager);
        leftAdapter = new ProductEvaluationAdapter(R.layout.talvoro_floor_adapter_product_evaluation);
        leftRecyclerView.setAdapter(leftAdapter);
        leftRecyclerView.addItemDecoration(new ProductEvaluationSpacingDecoration());

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rightRecyclerView.setLayoutManager(layoutManager);
        rightAdapter = new ProductEvaluationAdapter(R.layout.talvoro_floor_adapter_product_evaluation);
        rightRecyclerView.setAdapter(rightAdapter);
        rightRecyclerView.addItemDecoration(new ProductEvaluationSpacingDecoration());
    }

    @Override
    public void onBindData(TemplateDataBean templateDataBean,int position) {
        if (templateDataBean == null) {
            return;
        }
        TitleBean titleBean = templateDataBean.getHeaderResponse();

        InsuranceProductEvaluationBean evaluationBean = parseData(templateDataBean, InsuranceProductEvaluationBean.class);
        if (evaluationBean == null) {
            return;
        }
        classifyList = evaluationBean.getClassifyList();
        tabList = evaluationBean.getTabDataList();
        // A missing classify or tab list ends the bind before the title is bound, so the title and
        // both columns keep what the previous bind showed.
        if (classifyList == null || tabList == null) {
            return;
        }
        bindTitle(titleBean, evaluationBean);
        bindClassifies();
    }

    private void bindTitle(TitleBean titleBean, InsuranceProductEvaluationBean evaluationBean) {
        titleView.bindTitle(titleBean, null, evaluationBean.getFloorMoreDataResponse());
    }

    private void bindClassifies() {
        // Padding runs first, even when classifyList is empty, so the tab lists already have equal
        // sizes when the adapters receive them.
        alignTabLists();//前端对齐两侧tab的项
        if (classifyList.size() == 0) return;
        FloorItemBaseClassifyBean leftBean = classifyList.get(0);
        leftTitleView.setText(leftBean.getClassifyName());
        InsuranceProductEvaluationBean.InsuranceEvaluationTab leftTab = findTabByClassifyId(leftBean.getClassifyId());
        // When no tab matches the classify id, or the matching tab has no entry list, the adapter
        // keeps its previous items.
        if (leftTab != null && leftTab.getMaterialInsuranceEvaluationList() != null) {
            leftAdapter.setItems(leftTab.getMaterialInsuranceEvaluationList());
        }
        // Loads the classify image as a bitmap with transparent placeholder and error drawables,
        // and the callback sets it as the left column's background once it is ready.
        ImageLoader.newBuilder()
                .placeholder(ResUtils.getDrawable(R.color.transparent))
                .error(ResUtils.getDrawable(R.color.transparent))
                .load(leftBean.getClassifyImgUrl())
                .getBitmap(false,new ImageEngine.BitmapCallback(){

                    @Override
                    public void onBitmapReady(@Nullable Bitmap bitmap) {
                        leftLayout.setBackground(new BitmapDrawable(bitmap));
                    }
                });
        // With exactly one classify, the right column is cleared.
        if (classifyList.size() == 1) {
            rightTitleView.setText(null);
            rightAdapter.setItems(new ArrayList<>());
            rightLayout.setBackground(null);
            return;
        }
        // The second classify drives the right column; any classify after the second is never
        // shown.
        FloorItemBaseClassifyBean rightBean = classifyList.get(1);
        rightTitleView.setText(rightBean.getClassifyName());
        InsuranceProductEvaluationBean.InsuranceEvaluationTab rightTab = findTabByClassifyId(rightBean.getClassifyId());
        if (rightTab != null && rightTab.getMaterialInsuranceEvaluationList() != null) {
            rightAdapter.setItems(rightTab.getMaterialInsuranceEvaluationList());
        }
        ImageLoader.newBuilder()
                .placeholder(ResUtils.getDrawable(R.color.transparent))
                .error(ResUtils.getDrawable(R.color.transparent))
                .load(rightBean.getClassifyImgUrl())
                .getBitmap(false,new ImageEngine.BitmapCallback(){

                    @Override
                    public void onBitmapReady(@Nullable Bitmap bitmap) {
                        rightLayout.setBackground(new BitmapDrawable(bitmap));
                    }
                });
    }

    private void alignTabLists() {
        // Only the first two tabs by position in tabList are aligned. Fewer than two tabs, a null
        // tab or a null entry list leaves every list as it is. The columns pick their tabs by
        // classify id, so the padding reaches them only when those ids belong to these two tabs.
        if (tabList.size() < 2) return;
        InsuranceProductEvaluationBean.InsuranceEvaluationTab leftTab = tabList.get(0);
        InsuranceProductEvaluationBean.InsuranceEvaluationTab rightTab = tabList.get(1);
        if (leftTab == null || leftTab.getMaterialInsuranceEvaluationList() == null
                || rightTab == null || rightTab.getMaterialInsuranceEvaluationList() == null) {
            return;
        }
        List<InsuranceProductEvaluationBean.InsuranceEvaluationTab.InsuranceEvaluationData> leftTabList = leftTab.getMaterialInsuranceEvaluationList();
        List<InsuranceProductEvaluationBean.InsuranceEvaluationTab.InsuranceEvaluationData> rightTabList = rightTab.getMaterialInsuranceEvaluationList();
        // The shorter list gets the nulls, in place. Example: 5 left and 3 right entries give a
        // diff of 2, so two nulls are appended to the right list and both lists now hold 5. A
        // second bind of the same bean finds a diff of 0 and adds nothing. With equal sizes the
        // left list is picked, but the diff is 0.
        List<InsuranceProductEvaluationBean.InsuranceEvaluationTab.InsuranceEvaluationData> sortedList = leftTabList.size() > rightTabList.size() ? rightTabList : leftTabList;
        int diff = Math.abs(leftTabList.size() - rightTabList.size());
        for (int i = 0; i < diff; i++) {
            sortedList.add(null);
        }
    }

    /**
     * Scans tabList in order and returns the first tab whose classify id matches, or null when
     * none does.
     */
    private InsuranceProductEvaluationBean.InsuranceEvaluationTab findTabByClassifyId(int classifyId) {
        for (InsuranceProductEvaluationBean.InsuranceEvaluationTab tab : tabList) {
            if (classifyId == tab.getClassifyId()) {
                return tab;
            }
        }
        return null;
    }

    @Override
    public void refresh() {

    }

    /**
     * Binds one evaluation entry per row; null entries are the padding added by alignTabLists.
     */
    private class ProductEvaluationAdapter extends BaseAdapter2<InsuranceProductEvaluationBean.InsuranceEvaluationTab.InsuranceEvaluationData, BaseViewHolder> {
        public ProductEvaluationAdapter(int layoutResId) {
            super(layoutResId);
        }

        public void setItems(List<InsuranceProductEvaluationBean.InsuranceEvaluationTab.InsuranceEvaluationData> list) {
            // Replaces BaseAdapter2's data reference with the caller's list, without copying it,
            // then redraws every row.
            data = list;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, InsuranceProductEvaluationBean.InsuranceEvaluationTab.InsuranceEvaluationData bean) {
            View containerView = helper.getView(R.id.layout_container);
            if (bean == null) {
                // INVISIBLE rather than GONE keeps a padding row's height, so rows in the two
                // columns stay level.
                containerView.setVisibility(View.INVISIBLE);
                return;
            } else {
                containerView.setVisibility(View.VISIBLE);
            }
            TextView textView = helper.getView(R.id.textView);
            ImageView imageView = helper.getView(R.id.imageView);
            textView.setText(bean.getMainTitle());
            ImageLoader.newBuilder()
                    .placeholder(ResUtils.getDrawable(R.color.transparent))
                    .error(ResUtils.getDrawable(R.color.transparent))
                    .load(bean.getIconPic())
                    .into(imageView);
            // The listener is reset on each bind and captures this row's entry, so a click
            // navigates to that entry's router.
            containerView.setOnClickListener(new FloorItemClickListener(bean) {
                @Override
                public void onFloorItemClicked(View view) {
                    Navigator.navigate(bean.getRouter());
                }
            });
        }
    }

    /**
     * Adds a 6 dp gap above every row except the first; it is an inner class so it can use the
     * presenter's context to convert dp to pixels.
     */
    private class ProductEvaluationSpacingDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public ProductEvaluationSpacingDecoration() {
            this.spacing = DensityUtil2.dp2px(context, 6);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // Position 0 returns with outRect untouched, so the first row sits flush with the top
            // of the list.
            if (position == 0) {
                return;
            }
            outRect.set(0, spacing, 0, 0);
        }
    }
}
