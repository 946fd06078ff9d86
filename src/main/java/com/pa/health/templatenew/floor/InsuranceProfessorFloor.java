/*
 * Renders an insurance expert floor with a category selector above a horizontal list. onBindData
 * stores the category list and the tab list from the parsed bean, then binds the title, the
 * selector and the list, in that order. The selector callback and findCurrentTab share
 * selectedIndex with those lists. The chosen category's classifyId picks the matching tab, and
 * that tab's expert groups go to ProfessorAdapter. Each group is one row: a background image, then
 * a left and a right expert.
 */
package com.pa.health.templatenew.floor;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseAdapter2;
import com.base.adapter.BaseViewHolder;
import com.base.imagehelpernew.ImageLoader;
import com.base.widget.Navigator;
import com.base.widget.ResUtils;
import com.pa.health.R;
import com.pa.health.templatenew.base.TemplateViewHolder;
import com.pa.health.templatenew.bean.FloorItemBaseClassifyBean;
import com.pa.health.templatenew.bean.InsuranceProfessorBean;
import com.pa.health.templatenew.bean.TemplateDataBean;
import com.pa.health.templatenew.bean.TitleBean;
import com.pa.health.templatenew.view.CheckedChangeListener;
import com.pa.health.templatenew.view.FloorCommonSelector;
import com.pa.health.templatenew.view.FloorCommonTitle;
import com.pa.health.templatenew.view.FloorItemClickListener;
import com.pa.image.pahglidemodule.progress.GlideLoader;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.DensityUtil2;

import java.util.List;

/**
 * 保险专家楼层
 */
public class InsuranceProfessorFloor extends TemplateViewHolder<View, InsuranceProfessorBean> {
    private FloorCommonTitle commonTitle;
    private ImageView moreImage;
    private FloorCommonSelector selector;
    private RecyclerView tabRecyclerView;
    private ProfessorAdapter tabAdapter;

    /**
     * Index into classifyList of the chosen category. It starts at 0 and the selector callback
     * changes it. It is kept across rebinds unless it is past the end of the new list, when it
     * goes back to 0.
     */
    private int selectedIndex;
    /**
     * Categories from the last bind. The selector callback reads this field when it fires, so it
     * sees the list from the latest bind.
     */
    private List<FloorItemBaseClassifyBean> classifyList;
    /**
     * Tabs from the last bind. Each tab pairs a classifyId with its list of three-expert groups.
     */
    private List<InsuranceProfessorBean.InsuranceExpertTab> tabDataList;
    /**
     * Edge length in pixels for the left and right expert icons, from 19dp.
     */
    private int imageSize = DensityUtil.dp2px(context, 19);

    public InsuranceProfessorFloor(Context c, View view) {
        super(c, view);
    }

    @Override
    public void initView(View view) {
        commonTitle = view.findViewById(R.id.vCommonTitle);
        moreImage = view.findViewById(R.id.ivMore);
        selector = view.findViewById(R.id.vCommonSelector);

        tabRecyclerView = view.findViewById(R.id.rvlistview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        tabRecyclerView.setLayoutManager(layoutManager);
        tabAdapter = new ProfessorAdapter(R.layout.talvoro_floor_adapter_insurance_professor);
        tabRecyclerView.setAdapter(tabAdapter);
        // Puts a 6dp left gap before every item except the first. For example, items at positions
        // 1, 2 and 3 each start 6dp after the previous one, and position 0 sits flush.
        tabRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            private int spacing = DensityUtil2.dipToPx(context, 6);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.set(spacing, 0, 0, 0);
                }
            }
        });
    }

    @Override
    public void onBindData(TemplateDataBean dataBean, int position) {
        if (dataBean == null) {
            return;
        }
        TitleBean title = dataBean.getHeaderResponse();

        // If parsing gives null, or either list below is null or empty, the method returns before
        // any view is changed.
        InsuranceProfessorBean model = parseData(dataBean, InsuranceProfessorBean.class);
        if (model == null) {
            return;
        }
        //分类列表
        classifyList = model.getClassifyList();
        //Tab列表
        tabDataList = model.getTabDataList();
        if (classifyList == null || classifyList.isEmpty() || tabDataList == null || tabDataList.isEmpty()) {
            return;
        }
        // Keeps findCurrentTab's get in range after the data shrinks. For example, if index 4 was
        // chosen and the new list has 3 categories, the index goes back to 0.
        if (selectedIndex >= classifyList.size()) {
            selectedIndex = 0;
        }
        //标题
        bindTitle(title, model);
        //筛选器
        bindSelector();
        //Tab列表
        bindTabList();
    }

    /**
     * 绑定标题
     *
     * @param title 标题数据
     * @param model 楼层数据
     */
    private void bindTitle(TitleBean title, InsuranceProfessorBean model) {
        // Passes null as the middle argument. The more-data response from the model goes to the
        // title view.
        commonTitle.bindTitle(title, null, model.getFloorMoreDataResponse());
        moreImage.setVisibility(View.GONE);
    }

    /**
     * 筛选器
     */
    private void bindSelector() {
        // Gives the whole category list to the selector along with a listener. Only a real change
        // of category rebinds the list.
        selector.updateData(true, classifyList, new CheckedChangeListener() {
            @Override
            public void onSelectionChanged(int pos, boolean isChecked) {
                // Ignores positions outside the list and a tap on the category already chosen. For
                // example, with 3 categories, pos 3 or -1 returns, and so does pos 1 when
                // selectedIndex is already 1.
                if (pos < 0 || pos > classifyList.size() - 1 || selectedIndex == pos) {
                    return;
                }
                selectedIndex = pos;
                bindTabList();
            }
        });
    }

    /**
     * Tab列表
     */
    private void bindTabList() {
        // If no tab matches, or the tab has no expert list, the adapter keeps whatever it showed
        // before.
        InsuranceProfessorBean.InsuranceExpertTab currentTab = findCurrentTab();
        if (currentTab == null || currentTab.getInsuranceExpertList() == null) {
            return;
        }
        tabAdapter.setData(currentTab.getInsuranceExpertList());
    }

    /**
     * Searches in order for the first non-null tab whose classifyId equals the chosen category's
     * id. If several tabs share an id, the first one wins. Returns null when none match.
     */
    private InsuranceProfessorBean.InsuranceExpertTab findCurrentTab() {
        int classifyId = classifyList.get(selectedIndex).getClassifyId();
        for (InsuranceProfessorBean.InsuranceExpertTab t : tabDataList) {
            if (t != null && classifyId == t.getClassifyId()) {
                return t;
            }
        }
        return null;
    }

    @Override
    public void refresh() {

    }

    /**
     * Each adapter item is itself a list of experts. Index 0 is the background, 1 the left expert
     * and 2 the right.
     */
    private class ProfessorAdapter extends BaseAdapter2<List<InsuranceProfessorBean.InsuranceExpertTab.InsuranceExpert>, BaseViewHolder> {

        public ProfessorAdapter(int layoutResId) {
            super(layoutResId);
        }

        /**
         * Swaps in the new list reference and redraws every row.
         */
        public void setData(List<List<InsuranceProfessorBean.InsuranceExpertTab.InsuranceExpert>> newData) {
            this.data = newData;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, List<InsuranceProfessorBean.InsuranceExpertTab.InsuranceExpert> item) {
            // A group with fewer than three entries leaves the row's views as they are. This also
            // means the get calls below cannot go past the end.
            if (item == null || item.size() < 3) {
                return;
            }
            ImageView ivBackground = helper.getView(R.id.iv_bg);
            View layoutLeft = helper.getView(R.id.layoutLeft);
            ImageView ivLeft = helper.getView(R.id.imageViewLeft);
            ImageView ivRight = helper.getView(R.id.imageViewRight);
            View layoutRight = helper.getView(R.id.layoutRight);
            TextView tvLeft = helper.getView(R.id.tvLeft);
            TextView tvRight = helper.getView(R.id.tvRight);

            //背景
            InsuranceProfessorBean.InsuranceExpertTab.InsuranceExpert backgroundExpert = item.get(0);
            if (backgroundExpert != null) {
                // Transparent placeholder and error drawables mean nothing shows while the
                // background loads or if it fails.
                ImageLoader.create().error(ResUtils.getDrawable(R.color.transparent))
                        .placeholder(ResUtils.getDrawable(R.color.transparent))
                        .load(backgroundExpert.getImgUrl()).into(ivBackground);
            }
            //左侧
            InsuranceProfessorBean.InsuranceExpertTab.InsuranceExpert leftExpert = item.get(1);
            if (leftExpert != null) {
                tvLeft.setText(leftExpert.getMainTitle());
                // Loads the icon at the fixed imageSize square.
                GlideLoader.with(context).load(leftExpert.getImgUrl())
                        .override(imageSize, imageSize).into(ivLeft);
                // The listener captures leftExpert itself, so a click navigates to that entry's router.
                layoutLeft.setOnClickListener(new FloorItemClickListener(leftExpert) {
                    @Override
                    public void onFloorItemClicked(View v) {
                        Navigator.navigate(leftExpert.getRouter());
                    }
                });
            }
            //右侧
            InsuranceProfessorBean.InsuranceExpertTab.InsuranceExpert rightExpert = item.get(2);
            // Mirrors the left side. A null entry leaves that side's text, icon and click listener
            // unchanged.
            if (rightExpert != null) {
                tvRight.setText(rightExpert.getMainTitle());
                GlideLoader.with(context).load(rightExpert.getImgUrl()).override(imageSize, imageSize).into(ivRight);
                layoutRight.setOnClickListener(new FloorItemClickListener(rightExpert) {
                    @Override
                    public void onFloorItemClicked(View v) {
                        Navigator.navigate(rightExpert.getRouter());
                    }
                });
            }
        }
    }
}
