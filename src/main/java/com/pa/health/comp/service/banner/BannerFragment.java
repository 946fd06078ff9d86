/*
 * Shows a swiping banner of claim adverts handed in through the fragment arguments, and reacts to
 * taps by logging statistics and opening each banner's link. initView finds the banner view and
 * reads the statistics label from param_type. initTitle then fetches the AppProvider through
 * ARouter and calls resumeVisibleChild, which reads the serialised BannerListModel from
 * param_content, passes its list to setBanners and registers the fragment as the click delegate.
 * setBanners installs this fragment as the adapter, so fillBannerItem draws each slide and
 * onBannerItemClick handles each tap.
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
import com.pa.health.lib.statistics.StatisticsInitializer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 赔案Banner
 *
 */

public class BannerFragment extends BaseFragment implements BGABanner.Adapter,
        BGABanner.Delegate {


    private BGABanner bannerView;
    private BannerListModel listModel;
    private AppProvider appProvider;
    private String type = "";   //区分统计位置

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.service_summary_activity_banner;
    }


    @Override
    public void initView() {
        super.initView();
        bannerView = (BGABanner) rootView.findViewById(R.id.banner_main_accordion);
        if (getArguments() != null) {
            // When the key is absent, getString yields null, which TextUtils.isEmpty later treats
            // the same as empty.
            type = getArguments().getString("param_type");
        }
    }


    @Override
    public void initTitle() {
        super.initTitle();
        // Fetched before resumeVisibleChild, so the provider exists by the time a tap on a native
        // link calls openUri.
        appProvider = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(AppProvider.class);
        resumeVisibleChild();
    }

    private void resumeVisibleChild() {
        Bundle bundle = getArguments();

        if (bundle != null) {
            listModel = (BannerListModel) bundle.getSerializable("param_content");
            if (listModel != null) {
                setBanners(listModel.getContent());
            }

        }

        // Registered even when no arguments or list arrived, so the banner always has its click
        // handler.
        bannerView.setDelegate(this);
    }


    /**
     * 设置banners展示
     *
     * @param bannerlist
     */
    public void setBanners(List<BannerModel> bannerlist) {
        if (isDetached()) return;

        // Auto-play is on only when there is something to rotate: 3 banners turn it on, while 1 or
        // 0 turn it off. The list must be non-null, since size() is called on it.
        if (bannerlist.size() > 1)
            bannerView.setAutoPlayAble(true);
        else
            bannerView.setAutoPlayAble(false);

        // The adapter is set before the data, so every item binds through fillBannerItem().
        bannerView.setAdapter(this);
        bannerView.setData(bannerlist, null);
    }


    @Override
    public void fillBannerItem(BGABanner banner, View itemView, Object model,
                  int position) {
        if (model instanceof BannerModel) {

            ImageView fitxyImageView = (ImageView) itemView;
            fitxyImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            final BannerModel harmbanner = (BannerModel) model;
            if (!TextUtils.isEmpty(harmbanner.getThumbnailImage())) {
                ImageLoader.getInstance().loadImageWithTransform2(activity, harmbanner.getThumbnailImage(),
                        fitxyImageView, R.drawable.photo_add_photo_bg, 3);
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
            StatisticsInitializer.trackClickWithParams("public_claims_banner", "public_claims_banner", params);

            // With type mine and link x, the logged content is mine_x; with no type it is just x,
            // so the label prefixes the URL to tell placements apart.
            if(!TextUtils.isEmpty(type)) {
                trackEvent("My_Service_claim_advertising",type+"_"+harmbanner.getLinkUrl());
            }else {
                trackEvent("My_Service_claim_advertising",harmbanner.getLinkUrl());
            }


            // With no link there is no navigation, though the statistics above are still sent. A
            // urlType of native opens as an in-app URI through AppProvider; every other type goes
            // to the shared web view route with the URL as urlString.
            if (!TextUtils.isEmpty(harmbanner.getLinkUrl())) {
                if ("native".equals(harmbanner.getUrlType())) {
                    appProvider.openUri(Uri.parse(harmbanner.getLinkUrl()));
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

        // An empty content leaves the map empty, so the event is still tracked, just without a
        // content entry.
        if (!TextUtils.isEmpty(content)) {
            params.put("content", content);
        }

        StatisticsInitializer.trackClickWithParams(event, event, params);

    }


    @Override
    protected Presenter createPresenter() {
        // No presenter: loading and clicks are handled in the fragment itself.
        return null;
    }
}
