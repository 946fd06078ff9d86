/*
 * Renders an Aladdin card as a flow of fixed-width text chips, two per row, one chip per entry in
 * the bean's card list. The chip width comes from the screen width at construction and is
 * recomputed on bind if it is still unset. Each bind clears the flow layout and rebuilds every
 * chip. A chip tap logs a trail entry, sends two tracking calls and opens the entry's link through
 * PageNavigator, which handles the login and bind requirements.
 */
package com.pa.health.usercenter.search.viewholder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.base.mvp.BaseViewHolder;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.bean.SearchAladdinBean;
import com.pa.health.usercenter.cache.PageNavigator;
import com.cylevo.util.DensityUtil;
import com.cylevo.view.FlowLayout;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * <p>
 * 搜索 阿拉丁 流布局
 */

public class SearchAladdinFlowViewHolder extends SearchBaseViewHolder<SearchAladdinBean> {

    private FlowLayout flowLayout;
    /**
     * Pixel width given to every chip's text view; stays 0 until calculateItemWidth finds a screen
     * size.
     */
    private int itemWidth;
    private Activity activity;

    public SearchAladdinFlowViewHolder(Activity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        flowLayout = (FlowLayout) itemView.findViewById(R.id.fl_gridview);
        calculateItemWidth();
    }

    @Override
    protected void bindData(final BaseViewHolder holder, SearchAladdinBean bean, int i) {
        super.bindData(holder, bean, i);

        // A first attempt in the constructor may have left the width at 0, so it is retried here
        // before any chip is sized.
        if (itemWidth < 1) {
            calculateItemWidth();
        }

        // Holders are recycled, so old chips must be removed or they would pile up after the new
        // ones.
        flowLayout.removeAllViews();
        if (bean != null && bean.getCardList() != null) {
            for (final SearchAladdinBean aladdin : bean.getCardList()) {
                // Inflated without a parent, so the chip layout's root layout params are not
                // applied; the flow layout lays it out.
                View subView = LayoutInflater.from(activity).inflate(R.layout.usercenter_activity_aladdin_text_item, null, false);
                TextView textView = (TextView) subView.findViewById(R.id.tv_text);
                textView.setWidth(itemWidth);
                textView.setText(aladdin.getTitle());
                subView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, SearchAladdinFlowViewHolder.class);
                        trackEvent("Search_Result_Information_click", String.valueOf(aladdin.getId()));
                        // The click label falls back to the link URL when the entry has no title.
                        trackClick(aladdin, holder.getAdapterPosition(),
                                TextUtils.isEmpty(aladdin.getTitle()) ? aladdin.getLinkUrl() : aladdin.getTitle(),
                                getStringRes(R.string.usercenter_search_type_aladdin));
                        PageNavigator.openUrlWithLogin(activity, aladdin.getLinkUrl(), aladdin.getIsNeedLogin(), aladdin.getIsNeedBind());
                    }
                });
                flowLayout.addView(subView);
            }
        }
    }

    // 两列平分屏幕宽度（减去左右边距和列间距）
    private void calculateItemWidth() {
        // Screen width minus two 15dp side margins and one 10dp gap, split in two; returns early
        // and leaves itemWidth unchanged when no size is available.
        int[] screenSize = DensityUtil.getScreenSize((Context) activity);
        if (activity == null || screenSize == null || screenSize.length < 1) {
            return;
        }
        // Example: a 1080px wide screen at density 3 gives 1080 - 90 - 30 = 960, so each chip gets
        // 480px.
        itemWidth = screenSize[0] - (DensityUtil.dp2px(activity, 15) * 2) - (DensityUtil.dp2px(activity, 10));
        // A negative remainder on a very narrow screen is clamped to 0 instead of going negative.
        itemWidth = itemWidth / 2 > 0 ? itemWidth / 2 : 0;
    }
}
