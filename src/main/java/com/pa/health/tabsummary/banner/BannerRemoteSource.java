/*
 * Fetches both banner lists over InsuranceApi, each with the current user token, and adapts the
 * API's BaseCallback to BannerCallback. Each fetch wraps the caller's callback in a small static
 * adapter that routes a successful body to onBannerLoaded or onDoctorBannerLoaded and any error to
 * onError.
 */
package com.pa.health.tabsummary.banner;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.pa.health.tabsummary.banner.BannerContract.BannerCallback;
import com.pa.health.tabsummary.banner.BannerContract.BannerDataSource;
import com.cylevo.callback.BaseCallback;

public class BannerRemoteSource implements BannerDataSource {

    private final InsuranceApi bannerApi, doctorBannerApi;

    public BannerRemoteSource(Context context) {
        // Two separate clients, one per banner kind, both built from the same context.
        bannerApi = ApiClientFactory.create(context);
        doctorBannerApi = ApiClientFactory.create(context);
    }

    @Override
    public void fetchBanner(BannerCallback callback) {
        // The token is read at call time, so a login change applies to the next fetch.
        bannerApi.queryBanner(AppPrefs.getCurrentUserToken(), new BannerLoadCallback(callback));
    }

    @Override
    public void fetchDoctorBanner(BannerCallback callback) {
        doctorBannerApi.queryDoctorBanner(AppPrefs.getCurrentUserToken(), new DoctorBannerLoadCallback(callback));
    }

    private static final class BannerLoadCallback extends BaseCallback {

        private final BannerCallback listener;

        BannerLoadCallback(BannerCallback listener) {
            this.listener = listener;
        }

        @Override
        public void handleBody(String responseBody) {
            this.listener.onBannerLoaded(responseBody);
        }

        @Override
        public boolean handleError(int errorCode, String error) {
            // Only the message is forwarded; the error code is dropped because
            // BannerCallback.onError takes just a string.
            this.listener.onError(error);
            return true;
        }

    }

    private static final class DoctorBannerLoadCallback extends BaseCallback {

        private final BannerCallback listener;

        DoctorBannerLoadCallback(BannerCallback listener) {
            this.listener = listener;
        }

        @Override
        public void handleBody(String responseBody) {
            this.listener.onDoctorBannerLoaded(responseBody);
        }

        @Override
        public boolean handleError(int errorCode, String error) {
            this.listener.onError(error);
            return true;
        }

    }

}
