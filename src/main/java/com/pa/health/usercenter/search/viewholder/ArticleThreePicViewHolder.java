/*
 * Binds an article row with up to three thumbnails, an HTML-formatted title, type, thumbup count
 * and publish date, and handles a whole-row click. The tab passed in goes to the base class, which
 * uses it for the reported tab name and rank. A click records analytics according to the source
 * type and then opens the article link.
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
 * 3图文章ViewHolder
 *
 */
public class ArticleThreePicViewHolder extends SearchBaseViewHolder<SearchArticleViewBean> implements
        BaseViewHolder.OnItemChildClickListener<SearchArticleViewBean> {
    private Activity activity;
    private ImageView picOneView;
    private ImageView picTwoView;
    private ImageView picThreeView;
    private TextView titleView;
    private TextView typeView;
    private TextView typeDescView;
    private TextView publisherView;

    public ArticleThreePicViewHolder(Activity activity, View itemView, SearchTabBean tab) {
        super(itemView, tab);
        this.activity = activity;

        picOneView = itemView.findViewById(R.id.iv_pic_one);
        picTwoView = itemView.findViewById(R.id.iv_pic_two);
        picThreeView = itemView.findViewById(R.id.iv_pic_three);
        titleView = itemView.findViewById(R.id.tv_title);
        typeView = itemView.findViewById(R.id.tv_content_type);
        typeDescView = itemView.findViewById(R.id.tv_content_type_desc);
        publisherView = itemView.findViewById(R.id.tv_publisher);
    }

    @Override
    protected void bindData(BaseViewHolder parent, SearchArticleViewBean data, int position) {
        super.bindData(parent, data, position);

        // The base bind runs before this null check, so a null bean returns with the views left as
        // previously bound.
        if (data == null) return;

        String imageUrl1 = "";
        String imageUrl2 = "";
        String imageUrl3 = "";

        // Each of the first three list entries fills its matching slot, and entries beyond the
        // third are ignored. A missing entry leaves its slot as an empty string, e.g. a two-entry
        // list fills slots one and two and passes an empty URL for the third.
        if (data.getThumbList() != null) {
            for (int i = 0; i < data.getThumbList().size(); i++) {
                if (i == 0) {
                    imageUrl1 = data.getThumbList().get(0);
                }
                if (i == 1) {
                    imageUrl2 = data.getThumbList().get(1);
                }
                if (i == 2) {
                    imageUrl3 = data.getThumbList().get(2);
                }
            }
        }

        ImageLoader.getInstance().loadCenterCropImage(picOneView, imageUrl1, R.drawable.usercenter_search_result_loading, 4);
        ImageLoader.getInstance().loadCenterCropImage(picTwoView, imageUrl2, R.drawable.usercenter_search_result_loading, 4);
        ImageLoader.getInstance().loadCenterCropImage(picThreeView, imageUrl3, R.drawable.usercenter_search_result_loading, 4);


        // The title is parsed as HTML, so any markup in it renders as styled text rather than
        // visible tags. An empty or null title skips Html.fromHtml and becomes an empty string.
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
        // Source type 1 sends both the named click event and the search-results event. Type 2 only
        // sets the resource_click property when the buried-point entity is non-empty, and other
        // values record nothing. Navigation runs for every non-null bean regardless.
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
