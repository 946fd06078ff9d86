package com.pa.health.ambassador.banner;

import com.pa.health.lib.common.bean.BannerModel;

import java.util.List;

/**
 * Class defines the contract between the banner view, presenter, and source using four interfaces:
 * BannerView, Presenter, BannerCallback and BannerSource.
 * The BannerView interface has two methods: showError, which takes a string message as input to indicate an error, and
 * showBanners, which takes a list of BannerModel objects to show in the view.
 * The Presenter interface has two methods: showHomeBanners and showDoctorBanners, which load and display the home banners
 * and doctor banners, respectively.
 * The BannerCallback interface defines three methods: onSuccess and onDoctorSuccess, which are called when a response
 * is received from the corresponding banner source, and onFailure, which is called when there is an error loading the banners.
 * The BannerSource interface loads the home banners and the doctor banners into a BannerCallback.
 */
public class BannerContract {

    public interface BannerView {
        void showError(String message);
        void showBanners(List<BannerModel> modelList);
    }

    public interface Presenter {
        void showHomeBanners();
        void showDoctorBanners();
    }

    /**
     * onSuccess carries the home response body and onDoctorSuccess the doctor one. Both share
     * onFailure, so a failure does not say which load failed.
     */
    public interface BannerCallback {
        void onSuccess(String json);
        void onDoctorSuccess(String json);
        void onFailure(String message);
    }

    /**
     * Implementations answer only through the given callback.
     */
    public interface BannerSource {
        void loadHomeBanners(BannerCallback callback);
        void loadDoctorBanners(BannerCallback callback);
    }
}
