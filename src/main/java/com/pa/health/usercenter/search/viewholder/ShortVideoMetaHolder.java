/*
 * Shows one short-video search result: cover, author avatar and name, HTML title, view count, type
 * label and duration. bindData fills the views and registers this holder for item clicks.
 * onItemClick records tracking according to the bean's source type, then opens the bean's link
 * route through the activity with its login and bind flags.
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
import com.pa.health.usercenter.bean.SearchShortVideoViewBean;
import com.pa.health.usercenter.bean.SearchTabBean;
import com.pa.health.usercenter.cache.PageNavigator;

public class ShortVideoMetaHolder extends SearchBaseViewHolder<SearchShortVideoViewBean> implements BaseViewHolder.OnItemChildClickListener<SearchShortVideoViewBean> {

    private Activity activity;
    private ImageView coverView;
    private ImageView userIconView;
    private TextView userNameView;
    private TextView titleView;
    private TextView viewCountView;
    private TextView typeView;
    private TextView durationView;

    public ShortVideoMetaHolder(Activity activity, View itemView, SearchTabBean tabBean) {
        super(itemView, tabBean);
        this.activity = activity;
        this.coverView = itemView.findViewById(R.id.iv_video_bg);
        this.userIconView = itemView.findViewById(R.id.iv_user_icon);
        this.userNameView = itemView.findViewById(R.id.tv_user_name);
        this.titleView = itemView.findViewById(R.id.tv_video_title);
        this.viewCountView = itemView.findViewById(R.id.tv_video_views);
        this.typeView = itemView.findViewById(R.id.tv_short_video_type);
        this.durationView = itemView.findViewById(R.id.tv_video_time);

    }

    @Override
    protected void bindData(BaseViewHolder holder, SearchShortVideoViewBean viewBean, int position) {
        super.bindData(holder, viewBean, position);

        String url = viewBean.getThumb();
        ImageLoader.getInstance().loadImage(coverView, url, R.drawable.usercenter_search_result_loading, 4);

        // A null or empty avatar is passed on as an empty string, with the default avatar image as
        // placeholder.
        String user_icon = TextUtils.isEmpty(viewBean.getAvatar()) ? "" : viewBean.getAvatar();
        ImageLoader.getInstance().loadImage(user_icon, userIconView, R.mipmap.icon_default_avator, true);

        userNameView.setText(viewBean.getNick());
        titleView.setText(TextUtils.isEmpty(viewBean.getTitle()) ? "" : Html.fromHtml(viewBean.getTitle()));
        viewCountView.setText(viewBean.getPvInc());

        // Duration is hidden when empty and shown otherwise; both branches are needed because a
        // recycled holder keeps the visibility of its previous item.
        if (TextUtils.isEmpty(viewBean.getVideoTime())) {
            durationView.setVisibility(View.GONE);
        } else {
            durationView.setVisibility(View.VISIBLE);
        }
        durationView.setText(viewBean.getVideoTime());
        typeView.setText(viewBean.getType());

        bindClickListeners(this, itemView);
    }

    @Override
    public void onItemClick(BaseViewHolder holder, View v, SearchShortVideoViewBean bean) {
        if (bean == null) {
            return;
        }

        // Source type 1 sends the information click event and a click record labelled as
        // information short video. Source type 2 only sets the resource_click property, and only
        // when the buried-point entity is non-empty. Any other source type records nothing.
        if (bean.getSourceType() == 1) {
            trackEvent("Search_Result_Information_click", bean.getTitle());
            trackClick(bean, getAdapterPosition(), bean.getTitle(), "资讯_小视频");
        } else if (bean.getSourceType() == 2) {
            if (!TextUtils.isEmpty(bean.getBuriedPointEntity())) {
                SensorsTracker.getInstance().setProperty("resource_click", bean.getBuriedPointEntity());
            }
        }

        // Navigation happens for every non-null bean, whatever its source type.
        PageNavigator.openAppRoute(activity, bean.getLinkUrl(),
                bean.getIsNeedLogin(), bean.getIsNeedBind());
    }

}
