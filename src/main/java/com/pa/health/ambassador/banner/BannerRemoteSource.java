package com.pa.health.ambassador.banner;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

/**
 * In conclusion, the BannerRemoteSource class implements the BannerContract.BannerSource interface to provide a method
 * for loading banner information from a remote source, via the InsuranceApi class.
 * The class has two instances of the InsuranceApi class, one for the home banners and another for the doctor banners.
 * The loadHomeBanners and loadDoctorBanners methods take a BannerContract.BannerCallback object as a parameter in order
 * to handle the response accordingly. The HomeBannerCallback and DoctorBannerCallback classes are inner classes that
 * extend the BaseCallback class to handle the response for the home and doctor banners, respectively.
 * If the response is successful, the body is passed on to the callback; if an error occurs, the error message is passed on.
 */
public class BannerRemoteSource implements BannerContract.BannerSource {
    private final InsuranceApi homeBannerClient;
    private final InsuranceApi doctorBannerClient;

    /**
     * There are two separate clients, one per banner kind, both made from the same context.
     */
    public BannerRemoteSource(Context context) {
        homeBannerClient = ApiClientFactory.create(context);
        doctorBannerClient = ApiClientFactory.create(context);
    }

    @Override
    public void loadHomeBanners(BannerContract.BannerCallback callback) {
        // Only the user token is sent, not a user id.
        homeBannerClient.queryBanner(AppPrefs.getCurrentUserToken(), new HomeBannerCallback(callback));
    }

    @Override
    public void loadDoctorBanners(BannerContract.BannerCallback callback) {
        doctorBannerClient.queryDoctorBanner(AppPrefs.getCurrentUserToken(), new DoctorBannerCallback(callback));
    }

    /**
     * The separate callback classes route the body to onSuccess or onDoctorSuccess. That is what
     * lets the presenter cache home and doctor lists under different keys.
     */
    private static final class HomeBannerCallback extends BaseCallback {
        private final BannerContract.BannerCallback callback;

        HomeBannerCallback(BannerContract.BannerCallback callback) {
            this.callback = callback;
        }

        @Override
        public void handleBody(String body) {
            callback.onSuccess(body);
        }

        @Override
        public boolean handleError(int errorCode, String errorMsg) {
            // The error code is dropped, and only the message reaches the presenter.
            callback.onFailure(errorMsg);
            return true;
        }
    }

    private static final class DoctorBannerCallback extends BaseCallback {
        private final BannerContract.BannerCallback callback;

        DoctorBannerCallback(BannerContract.BannerCallback callback) {
            this.callback = callback;
        }

        @Override
        public void handleBody(String body) {
            callback.onDoctorSuccess(body);
        }

        @Override
        public boolean handleError(int errorCode, String errorMsg) {
            callback.onFailure(errorMsg);
            return true;
        }
    }
}
