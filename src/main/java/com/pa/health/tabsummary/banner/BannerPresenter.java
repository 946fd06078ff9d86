/*
 * Presents banners with a cache-then-network pattern: each load first shows the list stored under
 * "Banner" or "Doctor_Banner", then fetches fresh data from BannerRemoteSource, which replies
 * through this object's BannerCallback methods. A successful reply is parsed, shown, and written
 * back to the same key, so the next load starts from it. The view may therefore receive
 * showBanners twice per load, while errors go straight to showError.
 */
package com.pa.health.tabsummary.banner;

import android.content.Context;

import com.bradavik.api.InsuranceApi;
import com.pa.health.lib.common.bean.BannerListModel;
import com.pa.health.tabsummary.banner.BannerContract.BannerCallback;
import com.pa.health.tabsummary.banner.BannerContract.BannerDataSource;
import com.pa.health.tabsummary.banner.BannerContract.BannerPresenterContract;
import com.pa.health.tabsummary.banner.BannerContract.BannerView;
import com.cylevo.util.JsonUtil;
import com.cylevo.util.ObjectStorageUtils;

public class BannerPresenter implements BannerPresenterContract, BannerCallback {

    private final BannerView view;
    private final BannerDataSource repository;
    private Context context;

    public BannerPresenter(BannerView view, Context context) {
        this.view = view;
        this.repository = new BannerRemoteSource(context);

        this.context = context;
    }

    @Override
    public void loadBanner() {
        // Any cache read failure is printed and treated as no cache; the network fetch below still
        // runs.
        BannerListModel bannerListModel = null;
        try {
            bannerListModel = (BannerListModel) ObjectStorageUtils.loadObject(context, "Banner");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bannerListModel != null) {
            view.showBanners(bannerListModel.getContent());
        }
        this.repository.fetchBanner(this);
    }

    @Override
    public void loadDoctorBanner() {
        BannerListModel bannerListModel = null;
        try {
            bannerListModel = (BannerListModel) ObjectStorageUtils.loadObject(context, "Doctor_Banner");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bannerListModel != null) {
            view.showBanners(bannerListModel.getContent());
        }
        this.repository.fetchDoctorBanner(this);
    }

    @Override
    public void onBannerLoaded(String jsonString) {
        // The body goes through InsuranceApi.parseData before JSON parsing; if parsing yields
        // null, nothing is shown and the cached copy stays unchanged.
        BannerListModel bannerListModel = JsonUtil.parseObjectSafely(InsuranceApi.parseData(jsonString).toString(), BannerListModel.class);
        if (bannerListModel == null) {
            return;
        }
        this.view.showBanners(bannerListModel.getContent());
        // Saved after showing, so the next loadBanner displays this list before its own fetch
        // returns.
        ObjectStorageUtils.saveObject(context, bannerListModel, "Banner");
    }

    @Override
    public void onDoctorBannerLoaded(String jsonString) {
        BannerListModel bannerListModel = JsonUtil.parseObjectSafely(InsuranceApi.parseData(jsonString).toString(), BannerListModel.class);
        if (bannerListModel == null) {
            return;
        }
        this.view.showBanners(bannerListModel.getContent());
        ObjectStorageUtils.saveObject(context, bannerListModel, "Doctor_Banner");
    }

    @Override
    public void onError(String error) {
        this.view.showError(error);
    }

}
