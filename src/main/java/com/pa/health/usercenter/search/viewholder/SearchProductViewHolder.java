/*
 * Shows a product-style search result row for two kinds of bean, chosen by search type. Type 101
 * uses SearchProductViewBean, and type 207 uses SearchAladdinBean. bindData and onItemClick both
 * switch on the search type and cast only after an instanceof check, so a mismatched bean binds
 * and handles nothing. The whole row is always registered with this holder as click listener. Each
 * click path does its own tracking, then opens the bean's link through PageNavigator.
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
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.bean.SearchAladdinBean;
import com.pa.health.usercenter.bean.SearchBaseViewBean;
import com.pa.health.usercenter.bean.SearchProductViewBean;
import com.pa.health.usercenter.bean.SearchTabBean;
import com.pa.health.usercenter.cache.PageNavigator;

/**
 * <p>
 * 搜索 产品“通用” holder
 */

public class SearchProductViewHolder extends SearchBaseViewHolder<SearchBaseViewBean> implements BaseViewHolder.OnItemChildClickListener<SearchBaseViewBean> {


    private ImageView imageView;
    private TextView tagView;
    private TextView titleView;
    private TextView safeguardView;
    private TextView yearView;
    private TextView costView;
    private View lineView;

    private Activity activity;

    public SearchProductViewHolder(Activity activity, View itemView, SearchTabBean tabBean) {
        super(itemView, tabBean);
        this.activity = activity;
        imageView = (ImageView) itemView.findViewById(R.id.iv_product_icon);
        tagView = (TextView) itemView.findViewById(R.id.tv_tag);
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        safeguardView = (TextView) itemView.findViewById(R.id.tv_safeguard);
        yearView = (TextView) itemView.findViewById(R.id.tv_year);
        costView = (TextView) itemView.findViewById(R.id.tv_cost);
        lineView = itemView.findViewById(R.id.view_line);
    }

    @Override
    protected void bindData(BaseViewHolder holder, SearchBaseViewBean bean, int i) {
        super.bindData(holder, bean, i);
        // Any search type other than 101 or 207 leaves the views as the last bind set them.
        switch (bean.getSearchType()) {
            case 101: {
                if (bean instanceof SearchProductViewBean) {
                    SearchProductViewBean searchProductViewBean = (SearchProductViewBean) bean;
                    bindProduct(searchProductViewBean, i);
                }
            }
            break;
            case 207: {
                if (bean instanceof SearchAladdinBean) {
                    SearchAladdinBean aladdinBean = (SearchAladdinBean) bean;
                    bindAladdin(aladdinBean, i);
                }
            }
        }

        // Registered for every type, including ones this switch does not handle.
        bindClickListeners(this, itemView);
    }

    /**
     * 阿拉丁
     */
    private void bindAladdin(SearchAladdinBean bean, int i) {
        // Aladdin rows fill the same views as products from the Aladdin fields; the divider's
        // visibility is set only in bindProduct.
        ImageLoader.getInstance().loadCenterCropImage(imageView, bean.getImageUrl(), R.drawable.usercenter_search_result_loading, 4);
        titleView.setText(Html.fromHtml(bean.getTitle()));
        safeguardView.setText(bean.getSafeMoney());
        yearView.setText(bean.getSafePeriod());
        costView.setText(bean.getMinPrice());
        // The tag view is hidden when there is no tag text.
        tagView.setVisibility(TextUtils.isEmpty(bean.getTagContent()) ? View.GONE : View.VISIBLE);
        tagView.setText(bean.getTagContent());
    }

    /**
     * 具体产品
     */
    private void bindProduct(SearchProductViewBean bean, int i) {
        ImageLoader.getInstance().loadCenterCropImage(imageView, bean.getImage(), R.drawable.usercenter_search_result_loading, 4);
        titleView.setText(Html.fromHtml(bean.getInsuranceName()));
        safeguardView.setText(bean.getSafeMoney());
        yearView.setText(bean.getSafePeriod());
        costView.setText(bean.getMinPrice());
        tagView.setVisibility(TextUtils.isEmpty(bean.getTagContent()) ? View.GONE : View.VISIBLE);
        tagView.setText(bean.getTagContent());
        // The divider is hidden when the index equals the item count, e.g. index 3 of 3.
        lineView.setVisibility(bean.getIndex() == bean.getItemCount() ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onItemClick(BaseViewHolder holder, View view, SearchBaseViewBean bean) {
        switch (bean.getSearchType()) {
            case 101: {
                if (bean instanceof SearchProductViewBean) {
                    SearchProductViewBean searchProductViewBean = (SearchProductViewBean) bean;
                    // The product path gets the position from the holder passed to the listener;
                    // the Aladdin path reads this holder's own adapter position.
                    onProductClick(searchProductViewBean, holder.getAdapterPosition());
                }
            }
            break;
            case 207: {
                if (bean instanceof SearchAladdinBean) {
                    SearchAladdinBean aladdinBean = (SearchAladdinBean) bean;
                    onAladdinClick(aladdinBean);
                }
            }
        }
    }


    private void onAladdinClick(SearchAladdinBean bean) {
        // The event label is the Aladdin id; the click label falls back to the link URL when the
        // title is empty.
        trackEvent("Search_Result_Aladdin_click", String.valueOf(bean.getId()));
        trackClick(bean, getAdapterPosition(),
                TextUtils.isEmpty(bean.getTitle()) ? bean.getLinkUrl() : bean.getTitle(),
                getStringRes(R.string.usercenter_search_type_aladdin));
        PageNavigator.openUrlWithLogin(activity, bean.getLinkUrl(), bean.getIsNeedLogin(), bean.getIsNeedBind());
    }

    private void onProductClick(SearchProductViewBean bean, int position) {
        // Source type 1 tracks the click; type 2 only sets resource_click when a buried-point
        // entity exists; any other type tracks nothing.
        if (bean.getSourceType() == 1) {
            SensorsPropertiesBuilder propertiesBuilder = new SensorsPropertiesBuilder();
            // Hot-word results add a trigger property and is_hot_word=true, and get an empty
            // from-label instead of getSearchFromLabel().
            if (bean.getIsHotWord() == 1) {
                propertiesBuilder.putString("trigger", itemView.getContext().getString(R.string.usercenter_search_from_default_word));
                propertiesBuilder.putBoolean("is_hot_word", true);
            }
            trackClick(bean, position, bean.getInsuranceName(), bean.getIsHotWord() == 1 ? "" : getSearchFromLabel(), propertiesBuilder);
            trackEvent("Search_Result_Insurance_click", String.valueOf(bean.getInsId()));
        } else if (bean.getSourceType() == 2) {
            if (!TextUtils.isEmpty(bean.getBuriedPointEntity())) {
                SensorsTracker.getInstance().setProperty("resource_click", bean.getBuriedPointEntity());
            }
        }

        // Reached for every source type, so the link opens even when nothing was tracked.
        PageNavigator.openUrlWithLogin(activity, bean.getLinkUrl(), bean.getIsNeedLogin(), bean.getIsNeedBind());
    }

}
