/*
 * Shows one general search result in the All tab: an HTML name, an icon chosen by result type, and
 * a divider under every row but the last. The whole row is registered with this holder as click
 * listener. A tap sends the meta word as the event label, tracks the click at the adapter
 * position, and opens the link through PageNavigator with the bean's login and bind flags.
 */
package com.pa.health.usercenter.search.viewholder;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.mvp.BaseViewHolder;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.bean.SearchIntegratedServicesViewBean;
import com.pa.health.usercenter.bean.SearchTabBean;
import com.pa.health.usercenter.cache.PageNavigator;

/**
 * <p>
 *  全部tab内，通用搜索结果
 */

public class SearchIntegratedServicesViewHolder extends SearchBaseViewHolder<SearchIntegratedServicesViewBean> implements BaseViewHolder.OnItemChildClickListener<SearchIntegratedServicesViewBean> {

    private ImageView iconView;
    private TextView titleView;
    private View lineView;
    private Activity activity;

    public SearchIntegratedServicesViewHolder(Activity activity, View view, SearchTabBean tabBean) {
        super(view, tabBean);
        this.activity = activity;
        iconView = (ImageView) view.findViewById(R.id.iv_icon);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        lineView = view.findViewById(R.id.view_line);
    }

    @Override
    protected void bindData(final BaseViewHolder holder, SearchIntegratedServicesViewBean bean, int i) {
        super.bindData(holder, bean, i);

        titleView.setText(Html.fromHtml(bean.getServiceName()));
        // Types 1, 2 and 3 pick the service, product and article icons; any other type falls back
        // to the service icon.
        switch (bean.getType()) {
            case 1:
                iconView.setImageResource(R.mipmap.usercenter_search_type_service);
                break;
            case 2:
                iconView.setImageResource(R.mipmap.usercenter_search_type_product);
                break;
            case 3:
                iconView.setImageResource(R.mipmap.usercenter_search_type_article);
                break;
            default:
                iconView.setImageResource(R.mipmap.usercenter_search_type_service);
                break;
        }
        // The divider is hidden on the row whose index equals the item count, e.g. index 5 of 5;
        // INVISIBLE keeps its space so row heights stay equal.
        lineView.setVisibility(bean.getIndex() == bean.getItemCount() ? View.INVISIBLE : View.VISIBLE);
        bindClickListeners(this, itemView);
    }

    @Override
    public void onItemClick(BaseViewHolder holder, View view, SearchIntegratedServicesViewBean bean) {
        if (bean == null) {
            return;
        }
        trackEvent("Search_Result_All_click", bean.getMetaWord());
        // The click is tracked with an empty category label.
        trackClick(bean, getAdapterPosition(), bean.getServiceName(), "");
        PageNavigator.openUrlWithLogin(activity, bean.getLinkUrl(), bean.getIsNeedLogin(), bean.getIsNeedBind());
    }
}
