/*
 * Binds a video result row with a thumbnail, HTML-formatted title, optional duration, type and
 * publish date. A whole-row click records analytics and opens the video link. The tab passed in
 * goes to the base class, which uses it when reporting the click.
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
import com.pa.health.usercenter.bean.SearchTabBean;
import com.pa.health.usercenter.bean.SearchVideoViewBean;
import com.pa.health.usercenter.cache.PageNavigator;

/**
 * 搜索结果页-视频ViewHolder
 *
 */
public class VideoViewHolder extends SearchBaseViewHolder<SearchVideoViewBean> implements
        BaseViewHolder.OnItemChildClickListener<SearchVideoViewBean> {
    private Activity activity;
    private ImageView thumbView;
    private TextView titleView;
    private TextView timeView;
    private TextView typeView;
    private TextView publisherView;

    public VideoViewHolder(Activity activity, View itemView, SearchTabBean tab) {
        super(itemView, tab);
        this.activity = activity;
        thumbView = itemView.findViewById(R.id.iv_pic);
        titleView = itemView.findViewById(R.id.tv_title);
        timeView = itemView.findViewById(R.id.tv_video_time);
        typeView = itemView.findViewById(R.id.tv_video_type);
        publisherView = itemView.findViewById(R.id.tv_publisher);
    }

    @Override
    protected void bindData(BaseViewHolder parent, SearchVideoViewBean data, int position) {
        super.bindData(parent, data, position);

        // Only the single thumb field is used here, with no list fallback as in the article
        // holders.
        String imageUrl = data.getThumb();
        ImageLoader.getInstance().loadCenterCropImage(thumbView, imageUrl, R.drawable.usercenter_search_result_loading, 4);

        CharSequence title = TextUtils.isEmpty(data.getTitle()) ? "" : Html.fromHtml(data.getTitle());
        titleView.setText(title);
        // The duration view collapses with GONE when the time text is empty or null, so the row
        // reserves no space for it.
        timeView.setVisibility(!TextUtils.isEmpty(data.getVideoTime()) ? View.VISIBLE : View.GONE);
        timeView.setText(data.getVideoTime());
        typeView.setText(data.getType());
        publisherView.setText(data.getPubDate());

        bindClickListeners(this, new View[]{itemView});
    }

    @Override
    public void onItemClick(BaseViewHolder holder, View view, SearchVideoViewBean data) {
        if (data == null) return;
        // Source type 1 sends the click event and the search-results event with the fixed content
        // type 资讯_视频. Type 2 sets the resource_click property only when the buried-point entity is
        // non-empty. Navigation then runs for every non-null bean.
        if (data.getSourceType() == 1) {
            trackEvent("Search_Result_Information_click", data.getTitle());
            trackClick(data, getAdapterPosition(), data.getTitle(), "资讯_视频");
        } else if (data.getSourceType() == 2) {
            if (!TextUtils.isEmpty(data.getBuriedPointEntity())) {
                SensorsTracker.getInstance().setProperty("resource_click", data.getBuriedPointEntity());
            }
        }
        PageNavigator.openLink(activity, data.getLinkUrl(), data.getIsNeedLogin(), data.getIsNeedBind());
    }
}
