/*
 * Shows an Aladdin text card: an optional title, HTML content, and a detail button shown only when
 * the content runs past three lines. bindData fills the views and registers this holder as the
 * detail button's click listener. onItemClick tracks the tap, then opens the link URL when there
 * is one, or else routes to a content page with the content and title.
 */
package com.pa.health.usercenter.search.viewholder;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.mvp.BaseViewHolder;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.bean.SearchAladdinBean;
import com.pa.health.usercenter.cache.PageNavigator;

/**
 * <p>
 *  搜索 阿拉丁“纯文本”
 */

public class SearchAladdinTextViewHolder extends SearchBaseViewHolder<SearchAladdinBean> implements BaseViewHolder.OnItemChildClickListener<SearchAladdinBean> {

    TextView titleView;
    TextView contentView;
    View detailButton;
    Activity activity;
    public SearchAladdinTextViewHolder(Activity activity, View view) {
        super(view);
        this.activity = activity;
        titleView = (TextView) view.findViewById(R.id.tv_title);
        contentView = (TextView) view.findViewById(R.id.tv_content);
        detailButton = view.findViewById(R.id.ll_detail_btn);
    }

    @Override
    protected void bindData(final BaseViewHolder holder, SearchAladdinBean bean, int i) {
        super.bindData(holder, bean, i);

        // An empty title hides the title view so no blank row is left.
        if (TextUtils.isEmpty(bean.getTitle())) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(bean.getTitle());
        }
        // If HTML parsing throws, the raw content string is shown as is.
        try {
            contentView.setText(Html.fromHtml(bean.getContent()));
        }catch (Exception e){
            contentView.setText(bean.getContent());
        }
        // The line count is only known after layout, so the check is posted to run once the text
        // has been measured; the button shows only above 3 lines.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                if (detailButton != null) {
                    detailButton.setVisibility(contentView.getLineCount() > 3 ? View.VISIBLE : View.GONE);
                }
            }
        });


        bindClickListeners(this, detailButton);
    }

    @Override
    public void onItemClick(BaseViewHolder holder, View view, SearchAladdinBean bean) {

        // Taps are ignored while the activity is finishing or when there is no bean.
        if (activity == null || activity.isFinishing() || bean == null) {
            return;
        }

        // Only taps on the detail button are handled; other views registered with this listener do
        // nothing.
        if (view.getId() == detailButton.getId()) {
            trackEvent("Search_Result_Information_click", String.valueOf(bean.getId()));
            trackClick(bean, holder.getAdapterPosition(),
                    TextUtils.isEmpty(bean.getTitle()) ? bean.getLinkUrl() : bean.getTitle(),
                    getStringRes(R.string.usercenter_search_type_aladdin));
            // With no link URL the content and title are passed to an in-app route instead, so the
            // full text can still be read.
            if (!TextUtils.isEmpty(bean.getLinkUrl())) {
                PageNavigator.openUrlWithLogin(activity, bean.getLinkUrl(), bean.getIsNeedLogin(), bean.getIsNeedBind());
            } else {
                ARouter.getInstance().build("/usercenter/searchContentShow")
                        .withString("searchContentShow", bean.getContent())
                        .withString("searchContentTitle", bean.getTitle())
                        .navigation();
            }
        }
    }

}
