/*
 * Binds a single-image article row with an HTML-formatted title, type, thumbup count and publish
 * date. A whole-row click records analytics and opens the article link. The tab given to the
 * constructor goes to the base class, which uses it when reporting the click.
 */
package com.pa.health.usercenter.search.viewholder;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.image.ImageLoader;
import com.base.mvp.BaseViewHolder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.bean.SearchArticleViewBean;
import com.pa.health.usercenter.bean.SearchTabBean;
import com.pa.health.usercenter.cache.PageNavigator;

/**
 * 文章大图ViewHolder
 *
 */
public class ArticleViewHolder extends SearchBaseViewHolder<SearchArticleViewBean> implements
        BaseViewHolder.OnItemChildClickListener<SearchArticleViewBean> {
    private Activity activity;
    private ImageView thumbView;
    private TextView titleView;
    private TextView typeView;
    private TextView typeDescView;
    private TextView publisherView;

    public ArticleViewHolder(Activity activity, View itemView, SearchTabBean tab) {
        super(itemView, tab);
        this.activity = activity;
        thumbView = itemView.findViewById(R.id.iv_pic);
        titleView = itemView.findViewById(R.id.tv_title);
        typeView = itemView.findViewById(R.id.tv_content_type);
        typeDescView = itemView.findViewById(R.id.tv_content_type_desc);
        publisherView = itemView.findViewById(R.id.tv_publisher);
    }

    @Override
    protected void bindData(BaseViewHolder parent, SearchArticleViewBean data, int position) {
        super.bindData(parent, data, position);

        // The image prefers the first thumbList entry and falls back to the thumb field when the
        // list is null or empty or its first entry is empty. For example, a thumbList holding one
        // empty string plus a non-empty thumb loads the thumb.
        String imageUrl = "";
        if (data.getThumbList() != null && data.getThumbList().size() > 0) {
            imageUrl = data.getThumbList().get(0);
        }
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = data.getThumb();
        }
        ImageLoader.getInstance().loadCenterCropImage(thumbView, imageUrl, R.drawable.usercenter_search_result_loading, 4);

        CharSequence title = TextUtils.isEmpty(data.getTitle()) ? "" : Html.fromHtml(data.getTitle());
        titleView.setText(title);
        typeView.setText(data.getType());
        typeDescView.setText(data.getThumbupNum());
        publisherView.setText(data.getPubDate());

        bindClickListeners(this, new View[]{itemView});
    }

    @Override
    public void onItemClick(BaseViewHolder holder, View view, SearchArticleViewBean data) {
        if (data == null) return;
        // Analytics depend on source type. Type 1 sends the named click event and the
        // search-results event, with the content type prefixed by the article type. Type 2 only
        // sets a tracker property when the buried-point entity is present, and anything else
        // records nothing. Navigation happens in every case.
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
}
