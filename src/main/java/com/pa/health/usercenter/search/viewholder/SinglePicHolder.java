/*
 * Shows a single picture whose source and click target depend on the type passed to the
 * constructor: 99 reads a SearchSinglePicViewBean and 201 reads a SearchAladdinSinglePicViewBean.
 * bindData first copies the link, image URL and login/bind flags from the bean into fields
 * (applyBean), then sizes and loads the picture from those fields (applyLayout), so the two must
 * run in that order. onItemClick reuses the same fields from the last bind for tracking and
 * navigation.
 */
package com.pa.health.usercenter.search.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.base.image.ImageLoader;
import com.base.mvp.BaseViewHolder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.bean.SearchAladdinSinglePicViewBean;
import com.pa.health.usercenter.bean.SearchBaseViewBean;
import com.pa.health.usercenter.bean.SearchSinglePicViewBean;
import com.pa.health.usercenter.cache.PageNavigator;

/**
 * 单图片ViewHolder
 */
public class SinglePicHolder<T extends SearchBaseViewBean> extends SearchBaseViewHolder<T> implements BaseViewHolder.OnItemChildClickListener<T> {
    private Activity activity;
    /**
     * needLogin, needBind, url and imageUrl hold the values of the last bound bean; applyBean
     * resets them on every bind.
     */
    private int needLogin = 0;
    private int needBind = 0;
    private String url;
    private String imageUrl;
    /**
     * Selects which bean class is read and which tracking and layout rules apply; it is fixed for
     * the holder's lifetime.
     */
    private int type;

    private ImageView hotSaleView;

    private TextView tagView;

    public SinglePicHolder(Activity activity, View itemView, int type) {
        super(itemView);
        this.activity = activity;
        this.type = type;
        this.hotSaleView = itemView.findViewById(R.id.iv_hot_sale);
        this.tagView = itemView.findViewById(R.id.tv_tag);
    }

    @Override
    protected void bindData(BaseViewHolder holder, T viewBean, int position) {
        // A null bean or activity returns before super.bindData, so the base class never sees that
        // bind.
        if (viewBean == null || activity == null) {
            return;
        }
        applyBean(viewBean);
        applyLayout(viewBean);

        bindClickListeners(this, itemView);
        // The base bindData runs last here, after the fields and views are filled.
        super.bindData(holder, viewBean, position);
    }

    @Override
    public void onItemClick(BaseViewHolder holder, View v, T viewBean) {
        if (viewBean == null) {
            return;
        }
        trackPage(type);
        trackClick(viewBean, holder.getAdapterPosition());
        //通用埋点上报
        SensorsTracker.getInstance().setProperty("resource_click", viewBean.getBuriedPointEntity());
        // An empty url skips navigation, but all the tracking above still fires.
        if (!TextUtils.isEmpty(url)) {
            PageNavigator.openAppRoute(activity, url, needLogin, needBind);
        }
    }

    /**
     * Type 201 sends the information click event keyed by the bean id, plus a click record titled
     * with the bean title, or with its link url when the title is empty. Type 99 sends the
     * recommended event with the bean url plus a resource_click sensors event. A bean of the wrong
     * class, or any other type, sends nothing.
     */
    private void trackClick(T viewBean, int position) {
        switch (type) {
            case 201:
                if (viewBean instanceof SearchAladdinSinglePicViewBean) {
                    SearchAladdinSinglePicViewBean bean = (SearchAladdinSinglePicViewBean) viewBean;
                    trackEvent("Search_Result_Information_click", String.valueOf(bean.getId()));
                    String title = bean.getTitle();
                    if (TextUtils.isEmpty(title)) {
                        title = bean.getLinkUrl();
                    }
                    trackClick(viewBean, position, title, getStringRes(R.string.usercenter_search_type_aladdin));
                }
                break;
            case 99:
                if (viewBean instanceof SearchSinglePicViewBean) {
                    SearchSinglePicViewBean bean = (SearchSinglePicViewBean) viewBean;
                    trackEvent("Search_Recommended", bean.getUrl());
                    trackSensorsEvent("resource_click", bean.getBuriedPointEntity());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 应用bean数据
     */
    private void applyBean(T viewBean) {
        // Reset before the switch so that a type or bean class matching no case leaves empty
        // values and not those of the previously bound item.
        needBind = 0;
        needLogin = 0;
        url = "";
        imageUrl = "";
        switch (type) {
            case 99:
                if (viewBean instanceof SearchSinglePicViewBean) {
                    SearchSinglePicViewBean bean = (SearchSinglePicViewBean) viewBean;
                    needBind = bean.getIsNeedBind();
                    needLogin = bean.getIsNeedLogin();
                    url = bean.getUrl();
                    imageUrl = bean.getImgUrl();
                }
                break;
            case 201:
                if (viewBean instanceof SearchAladdinSinglePicViewBean) {
                    SearchAladdinSinglePicViewBean bean = (SearchAladdinSinglePicViewBean) viewBean;
                    needBind = bean.getIsNeedBind();
                    needLogin = bean.getIsNeedLogin();
                    url = bean.getLinkUrl();
                    imageUrl = bean.getImageUrl();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 应用埋点
     */
    private void trackPage(int type) {
        String eventName;
        String action = "";
        // Types 1, 5, 7 and 9 give the no-result event; 2 and 3 give the result event with the
        // product or information tab label, left empty when there is no context; 0 gives the
        // recommended event; 201 gives the Aladdin click event. Any other type, 99 included, falls
        // to the default, which uses the tab bean's name as the action.
        switch (type) {
            case 0:
                eventName = "Search_Recommended";
                break;
            case 1:
            case 5:
            case 7:
                eventName = "Search_NoResult_Recommended";
                break;
            case 2:
                eventName = "Search_Result_Recommended";
                if (itemView != null && itemView.getContext() != null) {
                    action = itemView.getContext().getString(R.string.usercenter_search_type_tab_product);
                }
                break;
            case 3:
                eventName = "Search_Result_Recommended";
                if (itemView != null && itemView.getContext() != null) {
                    action = itemView.getContext().getString(R.string.usercenter_search_type_tab_information);
                }
                break;
            case 9:
                eventName = "Search_NoResult_Recommended";
                break;
            case 201:
                eventName = "Search_Result_Aladdin_click";
                break;
            default:
                eventName = "Search_Result_Recommended";
                action = tabBean.getName();
                break;
        }
        trackEvent(eventName, action);
    }

    /**
     * 应用布局调整
     */
    private void applyLayout(T viewBean) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) hotSaleView.getLayoutParams();
        // The tag is hidden on each bind; only type 99 with non-empty tag content shows it again.
        tagView.setVisibility(View.GONE);

        switch (type) {
            case 99:
                if (viewBean instanceof SearchSinglePicViewBean) {
                    String tagContent = ((SearchSinglePicViewBean) viewBean).getTagContent();
                    tagView.setVisibility(TextUtils.isEmpty(tagContent) ? View.GONE : View.VISIBLE);
                    tagView.setText(tagContent);
                }
                // The ratio string sets the height from the width: at 330:82 a picture 660 px wide
                // gets 164 px of height, and type 201's 345:135 turns 690 px of width into 270 px.
                params.dimensionRatio = "H,330:82";
                break;
            case 201:
                params.dimensionRatio = "H,345:135";
                break;
            default:
                break;
        }
        hotSaleView.setLayoutParams(params);
        // The picture is loaded only when applyBean found a non-empty image url.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.getInstance().loadImage(hotSaleView, imageUrl, R.drawable.usercenter_shape_bg_hot_sale, 4);
        }
    }
}
