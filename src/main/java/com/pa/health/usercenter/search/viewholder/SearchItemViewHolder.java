/*
 * Binds a generic search result row that can show either a card bean or an article bean in the
 * same layout, choosing by the bean's search type. Each bind helper sets all five views it shares
 * with the other, including type visibility and publisher gravity, so a recycled row that switches
 * kinds keeps nothing from the other kind in them. Unlike the sibling holders, it installs its own
 * anonymous click listener on each bind, replacing the holder-level listener the base constructor
 * set.
 */
package com.pa.health.usercenter.search.viewholder;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.image.ImageLoader;
import com.base.mvp.BaseViewHolder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.bean.SearchAladdinBean;
import com.pa.health.usercenter.bean.SearchArticleViewBean;
import com.pa.health.usercenter.bean.SearchBaseViewBean;
import com.pa.health.usercenter.bean.SearchTabBean;
import com.pa.health.usercenter.cache.PageNavigator;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * 搜索结果页-搜索结果ViewHolder
 *
 */
public class SearchItemViewHolder extends SearchBaseViewHolder<SearchBaseViewBean> {
    private Activity activity;
    private ImageView thumbView;
    private TextView titleView;
    private TextView typeView;
    private TextView typeDescView;
    private TextView publisherView;

    public SearchItemViewHolder(Activity activity, View itemView, SearchTabBean tab) {
        super(itemView, tab);
        this.activity = activity;
        thumbView = itemView.findViewById(R.id.iv_pic);
        titleView = itemView.findViewById(R.id.tv_title);
        typeView = itemView.findViewById(R.id.tv_content_type);
        typeDescView = itemView.findViewById(R.id.tv_content_type_desc);
        publisherView = itemView.findViewById(R.id.tv_publisher);
    }

    @Override
    protected void bindData(BaseViewHolder parent, SearchBaseViewBean data, int position) {
        super.bindData(parent, data, position);
        // Other search types bind nothing and keep the previous listener and view contents. A
        // matching type whose bean is of the wrong class is also skipped.
        switch (data.getSearchType()) {
            // 阿拉丁卡片
            case 208:
                if (data instanceof SearchAladdinBean) {
                    bindAladdin((SearchAladdinBean) data, position);
                }
                break;
            // 资讯
            case 301:
                if (data instanceof SearchArticleViewBean) {
                    bindArticle((SearchArticleViewBean) data, position);
                }
                break;
        }
    }

    private void bindAladdin(final SearchAladdinBean data, final int position) {
        ImageLoader.getInstance().loadCenterCropImage(thumbView, data.getImageUrl(), R.drawable.usercenter_search_result_loading, 4);
        CharSequence title = TextUtils.isEmpty(data.getTitle()) ? "" : Html.fromHtml(data.getTitle());
        titleView.setText(title);
        // INVISIBLE keeps the type view's space. Gravity is set explicitly because article binds
        // set it to RIGHT on the same recycled view.
        typeView.setVisibility(View.INVISIBLE);
        typeDescView.setText("");
        publisherView.setGravity(Gravity.LEFT);
        publisherView.setText(data.getPubTime());

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is recreated on each bind and captures this bean, so a click acts
                // on the bean bound last. The click is passed to CrashTrail first. The click event
                // and the search-results event are then sent with content type 阿拉丁卡片 before the
                // link opens.
                CrashTrail.getInstance().onClickEventEnter(v, SearchItemViewHolder.class);
                trackEvent("Search_Result_Information_click", String.valueOf(data.getId()));
                trackClick(data, getAdapterPosition(), data.getTitle(), "阿拉丁卡片");
                PageNavigator.openLink(activity, data.getLinkUrl(), data.getIsNeedLogin(), data.getIsNeedBind());
            }
        });
    }

    private void bindArticle(final SearchArticleViewBean data, final int position) {
        String imageUrl = "";
        if (data.getThumbList() != null && data.getThumbList().size() > 0) {
            imageUrl = data.getThumbList().get(0);
        }
        // The image choice matches the standalone article holder: the first thumbList entry, or
        // else the thumb field when that entry is missing or empty.
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = data.getThumb();
        }
        ImageLoader.getInstance().loadCenterCropImage(thumbView, imageUrl, R.drawable.usercenter_search_result_loading, 4);

        CharSequence title = TextUtils.isEmpty(data.getTitle()) ? "" : Html.fromHtml(data.getTitle());
        titleView.setText(title);
        typeView.setVisibility(View.VISIBLE);
        typeView.setText(data.getType());
        publisherView.setGravity(Gravity.RIGHT);
        // Shows the publish date, falling back to the publish time when the date is empty or null.
        publisherView.setText(TextUtils.isEmpty(data.getPubDate()) ? data.getPubTime() : data.getPubDate());
        typeDescView.setText(data.getThumbupNum());

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SearchItemViewHolder.class);
                // Source type 1 reports both events with 资讯_ plus the article type. Type 2 only
                // sets the resource_click property when the entity is present. Navigation follows
                // for every type.
                if (data.getSourceType() == 1) {
                    trackEvent("Search_Result_Information_click", data.getTitle());
                    trackClick(data, getAdapterPosition(), data.getTitle(), "资讯_" + data.getType());
                } else if (data.getSourceType() == 2) {
                    if (!TextUtils.isEmpty(data.getBuriedPointEntity())) {
                        SensorsTracker.getInstance().setProperty("resource_click", data.getBuriedPointEntity());
                    }
                }
                PageNavigator.openLink(activity, data.getLinkUrl(), data.getIsNeedLogin(), data.getIsNeedBind());
            }
        });
    }
}
