/*
 * Shows a carousel of banner ads whose data comes in the fragment arguments, and handles taps on
 * them. onCreateView finds the banner view, onViewCreated fetches the AppProvider through ARouter,
 * and onActivityCreated reads the arguments, binds the list to the banner and registers this
 * fragment as the click delegate. That order matters because both the banner field and appProvider
 * must be set before data is bound or an item is tapped. The fragment is its own BGABanner
 * adapter: it fills each item with its thumbnail, and on a tap it opens the item's link and sends
 * a click event to SensorsTracker.
 */
package com.pa.health.insurance.myorders.banners;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.image.ImageLoader;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.insurance.R;
import com.pa.health.lib.common.bean.BannerListModel;
import com.pa.health.lib.common.bean.BannerModel;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.app.BaseFragment;

import java.util.List;

public class BannerADFragment extends BaseFragment implements BGABanner.Adapter, BGABanner.Delegate {

    private BGABanner banner;
    /**
     * Replaced by the "param_type" argument whenever arguments exist, and Bundle.getString returns
     * null for a missing key, so the tracked tab_name can end up null rather than empty.
     */
    private String type = "";
    private BannerListModel bannerListModel;
    private com.pa.health.lib.component.app.AppProvider appProvider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.insurance_banner_ad, container, false);
        banner = view.findViewById(R.id.banner_order_ad);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up once here and kept for opening banner links in onBannerItemClick.
        appProvider = ARouter.getInstance().navigation(com.pa.health.lib.component.app.AppProvider.class);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        hideLoading2();
    }

    /**
     * 读取参数中的广告数据并设置点击回调
     */
    private void hideLoading2() {
        // Runs after onCreateView, so banner is already assigned. Without arguments nothing is
        // bound, but the click delegate is still registered below.
        Bundle bundle = getArguments();
        if (bundle != null) {
            bannerListModel = (BannerListModel)
                    bundle.getSerializable("param_content");
            type = bundle.getString("param_type");
            if (bannerListModel != null) {
                //获取广告数据成功
                setBannerData(bannerListModel.getContent());
            }
        }
        banner.setDelegate(this);
    }

    /**
     * 显示广告
     *
     * @param bannerList 数据源
     */
    public void setBannerData(List<BannerModel> bannerList) {
        // A fragment already detached ignores the call, so a late call leaves the banner as it
        // was.
        if (isDetached()) {
            return;
        }
        // Auto-play is on only when there is something to rotate: two or more items play, while
        // one or zero stay still. bannerList must not be null, because size() is read directly.
        if (bannerList.size() > 1) {
            banner.setAutoPlayAble(true);
        } else {
            banner.setAutoPlayAble(false);
        }
        banner.setAdapter(this);
        // Null is passed for the tips list, so the items are given no captions.
        banner.setData(bannerList, null);
    }

    @Override
    public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
        // Models that are not BannerModel are left unfilled. The item view is cast to ImageView
        // without a check, so every item view must be an ImageView.
        if (model instanceof BannerModel) {
            ImageView imageView = (ImageView) itemView;
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            BannerModel bannerModel = (BannerModel) model;
            // An empty thumbnail URL skips the image load entirely.
            if (!TextUtils.isEmpty(bannerModel.getThumbnailImage())) {
                ImageLoader.getInstance().loadImage(bannerModel.getThumbnailImage(), imageView,
                        R.drawable.insurance_bg_order_ad, 6);
            }
        }
    }

    @Override
    public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
        if (model instanceof BannerModel) {
            BannerModel bannerModel = (BannerModel) model;
            // The link is opened only when it is non-empty, but the click is tracked either way,
            // so taps on banners without a link still send an event with an empty or null
            // router_url.
            if (!TextUtils.isEmpty(bannerModel.getLinkUrl())) {
                appProvider.openUri(Uri.parse(bannerModel.getLinkUrl()));
            }
            trackBannerClick(bannerModel.getThumbnailImage(), bannerModel.getLinkUrl());
        }
    }

    private void trackBannerClick(String image, String routerURL) {
        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
        builder.putString("page_name", "我的保单");
        builder.putString("tab_name", type);
        builder.putString("image", image);
        // has_insurance is always reported as false from this screen, and page_name is a fixed
        // label.
        builder.putBoolean("has_insurance", false);
        builder.putString("router_url", routerURL);
        SensorsTracker.getInstance().track("my_insurance_resource_click", builder);
    }
}
