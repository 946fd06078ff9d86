/*
 * Home-page variant of the claim banner: it shows the adverts passed in the fragment arguments,
 * logs each tap to two statistics channels, and routes the tap by the banner's urlType. Setup runs
 * in two steps. initView binds the banner view and the param_type label, then initTitle obtains
 * AppProvider through ARouter and loads param_content into setBanners before registering the click
 * delegate. An optional AlertListener set by the host receives banners whose urlType is alert, so
 * the host decides what to show for them.
 */
package com.pa.health.comp.service.banner;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.base.image.ImageLoader;
import com.base.mvp.BaseFragment;
import com.base.mvp.Presenter;
import com.pa.health.comp.service.R;
import com.pa.health.lib.common.bean.BannerListModel;
import com.pa.health.lib.common.bean.BannerModel;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.component.bean.SensorsClaimHomeBean;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.comp.service.util.SensorsClaimTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 赔案Banner
 *
 */

public class BannerHomeFragment extends BaseFragment implements BGABanner.Adapter,
        BGABanner.Delegate {


    private BGABanner bannerView;
    private BannerListModel listModel;
    private AppProvider appProvider;
    private AlertListener listener;
    private String type = "";   //区分统计位置

    /**
     * A listener must be in place before a tap to receive it; with none set, alert banners do
     * nothing.
     */
    public void setAlertListener(AlertListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.service_claim_home_banner;
    }


    @Override
    public void initView() {
        super.initView();
        bannerView = (BGABanner) rootView.findViewById(R.id.banner_claim_home);
        if (getArguments() != null) {
            type = getArguments().getString("param_type");
        }
    }


    @Override
    public void initTitle() {
        super.initTitle();
        appProvider = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(AppProvider.class);
        resumeVisibleChild();
    }

    private void resumeVisibleChild() {
        Bundle bundle = getArguments();

        if (bundle != null) {
            listModel = (BannerListModel) bundle.getSerializable("param_content");
            if (listModel != null) {
                // setBanners writes into bannerView, so this depends on initView having assigned
                // it.
                setBanners(listModel.getContent());
            }

        }

        bannerView.setDelegate(this);
    }


    /**
     * 设置banners展示
     *
     * @param bannerlist
     */
    public void setBanners(List<BannerModel> bannerlist) {
        if (isDetached()) return;

        // Rotation is switched on only for two or more banners. The list must be non-null because
        // size() is called first.
        if (bannerlist.size() > 1)
            bannerView.setAutoPlayAble(true);
        else
            bannerView.setAutoPlayAble(false);

        // Installing the adapter before setData means every slide is drawn by fillBannerItem as
        // soon as the data arrives.
        bannerView.setAdapter(this);
        bannerView.setData(bannerlist, null);
    }


    @Override
    public void fillBannerItem(BGABanner banner, View itemView, Object model,
                  int position) {
        if (model instanceof BannerModel) {

            // The cast relies on each slide view being an ImageView. FIT_XY stretches the
            // thumbnail to the slide's full size regardless of its aspect ratio.
            ImageView fitxyImageView = (ImageView) itemView;
            fitxyImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            final BannerModel harmbanner = (BannerModel) model;
            if (!TextUtils.isEmpty(harmbanner.getThumbnailImage())) {
                ImageLoader.getInstance().loadImageWithTransform2(activity, harmbanner.getThumbnailImage(),
                        fitxyImageView, R.drawable.photo_add_photo_bg, 4);
            }
        }
    }

    @Override
    public void onBannerItemClick(BGABanner banner, View itemView, Object model,
                  int position) {
        if (model instanceof BannerModel) {
            BannerModel harmbanner = (BannerModel) model;

            Map<String, String> params = new HashMap<>();
            params.put("pad_title", harmbanner.getLinkTitle());
            params.put("pad_url", harmbanner.getLinkUrl());
            StatisticsInitializer.trackClickWithParams("public_claimsservice_banner", "public_claimsservice_banner", params);


            if(!TextUtils.isEmpty(type)) {
                trackEvent("My_Service_claim_advertising",type+"_"+harmbanner.getLinkUrl());
            }else {
                trackEvent("My_Service_claim_advertising",harmbanner.getLinkUrl());
            }

            // Second tracking channel: a Sensors event with no floor, the carousel resource label
            // and the link URL as page address. It is sent for every tap, whether or not a link
            // exists.
            SensorsClaimHomeBean sensorsClaimHomeBean = new SensorsClaimHomeBean();
            sensorsClaimHomeBean.currentFloor = "";
            sensorsClaimHomeBean.resourceType = "轮播图";
            sensorsClaimHomeBean.pageUrl = harmbanner.getLinkUrl();
            SensorsClaimTracker.trackClickClaimHomeResource(sensorsClaimHomeBean);


            // Routing: native opens the URL through AppProvider, alert hands the whole banner to
            // the listener, and any other type, including null, goes to the web view route;
            // TextUtils.equals accepts null on either side. An empty link skips all three, even
            // for alert banners.
            if (!TextUtils.isEmpty(harmbanner.getLinkUrl())) {
                if (TextUtils.equals("native", harmbanner.getUrlType())) {
                    appProvider.openUri(Uri.parse(harmbanner.getLinkUrl()));
                } else if(TextUtils.equals("alert",harmbanner.getUrlType())){
                    if(listener != null){
                        listener.onBannerAlert(harmbanner);
                    }
                } else {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance()
                            .build("/app/commonWebView")
                            .withString("urlString", harmbanner.getLinkUrl())
                            .navigation();
                }
            }
        }
    }

    private void trackEvent(String event, String content) {

        Map<String, String> params = new HashMap<>();

        // Skipping an empty content keeps the key out of the map rather than sending a blank
        // value.
        if (!TextUtils.isEmpty(content)) {
            params.put("content", content);
        }

        StatisticsInitializer.trackClickWithParams(event, event, params);

    }


    @Override
    protected Presenter createPresenter() {
        // Returns no presenter; this fragment does its own work.
        return null;
    }

    public interface AlertListener{
        void onBannerAlert(BannerModel model);
    }
}
