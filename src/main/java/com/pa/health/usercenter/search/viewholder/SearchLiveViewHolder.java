/*
 * Shows a live-stream search result with a cover image, an HTML title, an optional time and a type
 * label. The whole row is registered with this holder as click listener. On a tap, tracking
 * depends on the bean's source type, and the link always opens through PageNavigator with the
 * bean's login and bind flags.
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
import com.pa.health.usercenter.bean.SearchLiveViewBean;
import com.pa.health.usercenter.bean.SearchTabBean;
import com.pa.health.usercenter.cache.PageNavigator;

/**
 * <p>
 * 直播holder
 */

public class SearchLiveViewHolder extends SearchBaseViewHolder<SearchLiveViewBean> implements BaseViewHolder.OnItemChildClickListener<SearchLiveViewBean> {

    private Activity activity;
    private ImageView coverView;
    private TextView titleView;
    private TextView timeView;
    private TextView typeView;

    public SearchLiveViewHolder(Activity activity, View view, SearchTabBean tabBean) {
        super(view, tabBean);
        this.activity = activity;
        coverView = (ImageView) view.findViewById(R.id.iv_live_bg);
        titleView = (TextView) view.findViewById(R.id.tv_live_title);
        timeView = (TextView) view.findViewById(R.id.tv_live_time);
        typeView = (TextView) view.findViewById(R.id.tv_type);
    }

    @Override
    protected void bindData(BaseViewHolder holder, SearchLiveViewBean bean, int i) {
        super.bindData(holder, bean, i);

        String thumb = bean.getThumb();
        // The cover is center-cropped with a loading placeholder until the image arrives.
        ImageLoader.getInstance().loadCenterCropImage(coverView, thumb, R.drawable.usercenter_search_result_loading, 4);

        String title = bean.getTitle();
        // A null or empty title becomes an empty string instead of being given to the HTML parser.
        titleView.setText(TextUtils.isEmpty(title) ? "" : Html.fromHtml(title));

        // Hidden when there is no video time, so no empty label is left.
        timeView.setVisibility(TextUtils.isEmpty(bean.getVideoTime()) ? View.GONE : View.VISIBLE);
        timeView.setText(bean.getVideoTime());

        typeView.setText(bean.getType());

        bindClickListeners(this, itemView);

    }

    @Override
    public void onItemClick(BaseViewHolder holder, View view, SearchLiveViewBean bean) {
        if (bean == null) {
            return;
        }

        // Source type 1 sends the click event and click tracking; type 2 only sets resource_click
        // when a buried-point entity exists; any other type tracks nothing.
        if (bean.getSourceType() == 1) {
            trackEvent("Search_Result_Information_click", bean.getTitle());
            trackClick(bean, getAdapterPosition(), bean.getTitle(), "" + bean.getType());
        } else if (bean.getSourceType() == 2) {
            if (!TextUtils.isEmpty(bean.getBuriedPointEntity())) {
                SensorsTracker.getInstance().setProperty("resource_click", bean.getBuriedPointEntity());
            }
        }

        // Reached for every source type, so the link opens even when nothing was tracked.
        PageNavigator.openUrlWithLogin(activity, bean.getLinkUrl(), bean.getIsNeedLogin(), bean.getIsNeedBind());
    }
}
