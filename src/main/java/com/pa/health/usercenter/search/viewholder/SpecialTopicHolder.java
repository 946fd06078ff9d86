/*
 * Shows a special-topic search result as an HTML title, a type label and an HTML description, and
 * registers this holder for item clicks. On click it tracks according to the source type, then
 * opens the bean's link route through the activity with its login and bind flags.
 */
package com.pa.health.usercenter.search.viewholder;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.base.mvp.BaseViewHolder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.bean.SearchSpecialTopicViewBean;
import com.pa.health.usercenter.bean.SearchTabBean;
import com.pa.health.usercenter.cache.PageNavigator;

/**
 * 专题ViewHolder
 */
public class SpecialTopicHolder extends SearchBaseViewHolder<SearchSpecialTopicViewBean> implements BaseViewHolder.OnItemChildClickListener<SearchSpecialTopicViewBean> {

    private Activity activity;
    private TextView titleView;
    private TextView typeView;
    private TextView descView;

    public SpecialTopicHolder(Activity activity, View itemView, SearchTabBean tabBean) {
        super(itemView, tabBean);
        this.activity = activity;

        this.titleView = itemView.findViewById(R.id.tv_title);
        this.typeView = itemView.findViewById(R.id.tv_special_topic_type);
        this.descView = itemView.findViewById(R.id.tv_desc);
    }

    @Override
    protected void bindData(BaseViewHolder holder, SearchSpecialTopicViewBean viewBean, int position) {
        super.bindData(holder, viewBean, position);
        // A null bean returns after the base bind, leaving the views with their previous text.
        if (viewBean == null) {
            return;
        }

        // A null or empty title or description is shown as empty text instead of being passed to
        // Html.fromHtml.
        titleView.setText(TextUtils.isEmpty(viewBean.getTitle()) ? "" : Html.fromHtml(viewBean.getTitle()));
        typeView.setText(viewBean.getType());
        descView.setText(TextUtils.isEmpty(viewBean.getDesc()) ? "" : Html.fromHtml(viewBean.getDesc()));

        bindClickListeners(this, itemView);
    }

    @Override
    public void onItemClick(BaseViewHolder holder, View v, SearchSpecialTopicViewBean bean) {
        if (bean == null) {
            return;
        }

        // Source type 1 sends the information click event and a click record labelled as
        // information topic. Source type 2 sets the resource_click property only when its
        // buried-point entity is non-empty. Other source types track nothing but still navigate.
        if (bean.getSourceType() == 1) {
            trackEvent("Search_Result_Information_click", bean.getTitle());
            trackClick(bean, getAdapterPosition(), bean.getTitle(), "资讯_专题");
        } else if (bean.getSourceType() == 2) {
            if (!TextUtils.isEmpty(bean.getBuriedPointEntity())) {
                SensorsTracker.getInstance().setProperty("resource_click", bean.getBuriedPointEntity());
            }
        }
        PageNavigator.openAppRoute(activity, bean.getLinkUrl(),
                bean.getIsNeedLogin(), bean.getIsNeedBind());
    }


}
