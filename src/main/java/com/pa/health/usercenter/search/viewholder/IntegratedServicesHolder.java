/*
 * Shows one integrated-service search result as a name and, for item type 403, a description, both
 * rendered from HTML. bindData fills the views and registers this holder as the item click
 * listener. onItemClick then sends two tracking events and opens the bean's link route with its
 * login and bind flags.
 */
package com.pa.health.usercenter.search.viewholder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.base.mvp.BaseViewHolder;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.bean.SearchIntegratedServicesViewBean;
import com.pa.health.usercenter.bean.SearchTabBean;
import com.pa.health.usercenter.cache.PageNavigator;

/**
 * 综合服务ViewHolder
 */
public class IntegratedServicesHolder extends SearchBaseViewHolder<SearchIntegratedServicesViewBean> implements BaseViewHolder.OnItemChildClickListener<SearchIntegratedServicesViewBean> {

    private Context context;
    private TextView nameView;
    private TextView descView;

    public IntegratedServicesHolder(Context context, View itemView, SearchTabBean tabBean) {
        super(itemView, tabBean);
        this.context = context;
        this.nameView = itemView.findViewById(R.id.tv_name);
        this.descView = itemView.findViewById(R.id.tv_desc);
    }

    @Override
    protected void bindData(BaseViewHolder holder, SearchIntegratedServicesViewBean viewBean, int position) {
        super.bindData(holder, viewBean, position);
        if (viewBean == null) {
            return;
        }
        // An empty or null name is shown as an empty string, so Html.fromHtml only receives
        // non-empty text.
        nameView.setText(TextUtils.isEmpty(viewBean.getServiceName()) ? "" :
                Html.fromHtml(viewBean.getServiceName()));

        // Hidden first on every bind, because a recycled holder may have shown a 403 item before;
        // only 403 items make it visible again.
        descView.setVisibility(View.GONE);
        if (viewBean.getSearchItemType() == 403) {//有内容的综合服务
            descView.setVisibility(View.VISIBLE);
            descView.setText(TextUtils.isEmpty(viewBean.getServiceDescr()) ? "" :
                    Html.fromHtml(viewBean.getServiceDescr()));
        }

        bindClickListeners(this, itemView);
    }

    @Override
    public void onItemClick(BaseViewHolder holder, View v, SearchIntegratedServicesViewBean bean) {
        if (bean == null) {
            return;
        }
        trackEvent("Search_Result_All_click", bean.getMetaWord());
        trackClick(bean, getAdapterPosition(), bean.getServiceName(), "综合服务");

        // Navigation runs after both tracking calls and uses the context passed to the
        // constructor.
        PageNavigator.openAppRoute(context, bean.getLinkUrl(),
                bean.getIsNeedLogin(), bean.getIsNeedBind());
    }
}
