/*
 * Shows a two-column grid of ranking images under a shared title. Each image opens the router of
 * its own entry. onBindData parses the bean and stores the chart list. If the list is non-empty,
 * it binds the title and then gives the list to RankingAdapter.
 */
package com.pa.health.templatenew.floor;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseAdapter2;
import com.base.adapter.BaseViewHolder;
import com.base.imagehelpernew.ImageLoader;
import com.base.widget.Navigator;
import com.base.widget.ResUtils;
import com.pa.health.R;
import com.pa.health.templatenew.base.TemplateViewHolder;
import com.pa.health.templatenew.bean.InsuranceRankingBean;
import com.pa.health.templatenew.bean.TemplateDataBean;
import com.pa.health.templatenew.bean.TitleBean;
import com.pa.health.templatenew.view.FloorCommonTitle;
import com.pa.health.templatenew.view.FloorItemClickListener;
import com.cylevo.util.DensityUtil2;

import java.util.List;

/**
 * 排行榜
 */
public class InsuranceRankingFloor extends TemplateViewHolder<View, InsuranceRankingBean> {

    private FloorCommonTitle commonTitle;
    private RecyclerView recyclerView;
    private RankingAdapter adapter;

    private List<InsuranceRankingBean.RankingFloorData> chartList;

    public InsuranceRankingFloor(Context c, View view) {
        super(c, view);
    }

    @Override
    public void initView(View view) {
        commonTitle = view.findViewById(R.id.vCommonTitle);
        recyclerView = view.findViewById(R.id.rvlistview);
        // Uses two columns, which the item decoration below relies on for its even/odd split.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);

        //divider
        final int marginTop = DensityUtil2.dipToPx(context, 6);
        final int marginSide = DensityUtil2.dipToPx(context, 3);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Splits the 6dp column gap into 3dp on each side of the gap, plus a 6dp bottom
                // gap under every cell. For example, position 4 is even, so it is in the left
                // column and gets 3dp on its right. Position 5 is odd, so it gets 3dp on its left.
                int position = parent.getChildAdapterPosition(view);
                //是否是左右列
                boolean b = (position % 2) == 0;
                if (b) {
                    outRect.set(0, 0, marginSide, marginTop);
                } else {
                    outRect.set(marginSide, 0, 0, marginTop);
                }
            }
        });
        adapter = new RankingAdapter(R.layout.talvoro_floor_adapter_insurance_ranking);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBindData(TemplateDataBean dataBean, int position) {
        if (dataBean == null) {
            return;
        }
        TitleBean title = dataBean.getHeaderResponse();
        InsuranceRankingBean model = parseData(dataBean, InsuranceRankingBean.class);

        // Kept in a field so bindList can read it.
        chartList = model.getInsuranceChartList();
        // An empty or missing list returns before the title is bound.
        if (chartList == null || chartList.size() == 0) {
            return;
        }
        //标题
        commonTitle.bindTitle(title, null, model.getFloorMoreDataResponse());

        //list
        bindList();

    }

    /**
     * 绑定列表
     */
    private void bindList() {
        // Passes the stored list reference as is.
        adapter.setData(chartList);
    }

    @Override
    public void refresh() {

    }

    private class RankingAdapter extends BaseAdapter2<InsuranceRankingBean.RankingFloorData, BaseViewHolder> {

        public RankingAdapter(int layoutResId) {
            super(layoutResId);
        }

        /**
         * Replaces the list reference and redraws all cells.
         */
        public void setData(List<InsuranceRankingBean.RankingFloorData> newData) {
            this.data = newData;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, InsuranceRankingBean.RankingFloorData item) {
            ImageView imageView = helper.getView(R.id.iv_bg);
            // A null entry leaves the recycled image and its listener as they were.
            if (item != null) {
                ImageLoader.create().error(ResUtils.getDrawable(R.color.transparent))
                        .placeholder(ResUtils.getDrawable(R.color.transparent))
                        .load(item.getImgUrl()).into(imageView);
                // The listener captures this item, so a click goes to that entry's router.
                imageView.setOnClickListener(new FloorItemClickListener(item) {
                    @Override
                    public void onFloorItemClicked(View v) {
                        Navigator.navigate(item.getRouter());
                    }
                });
            }
        }
    }
}
