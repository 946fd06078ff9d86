/*
 * Declares the interfaces of the banner feature: a presenter asks a data source to fetch, the
 * source replies through BannerCallback with raw JSON or an error message, and the presenter
 * passes parsed lists or errors to the view.
 */
package com.pa.health.tabsummary.banner;

import com.pa.health.lib.common.bean.BannerModel;

import java.util.List;

public class BannerContract {

    public interface BannerCallback {
        void onBannerLoaded(String jsonString);
        void onDoctorBannerLoaded(String jsonString);
        void onError(String error);
    }

    public interface BannerDataSource {
        void fetchBanner(BannerCallback callback);
        void fetchDoctorBanner(BannerCallback callback);
    }

    public interface BannerView {
        void showBanners(List<BannerModel> bannerModels);
        void showError(String error);
    }

    public interface BannerPresenterContract {
        void loadBanner();
        void loadDoctorBanner();
    }

}
