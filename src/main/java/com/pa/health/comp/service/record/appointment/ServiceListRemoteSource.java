/*
 * Fetches one page of the service list through the insurance API client and adapts its
 * BaseCallback results to ResultCallback2, forwarding the raw body on success and only the message
 * on error.
 */
package com.pa.health.comp.service.record.appointment;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class ServiceListRemoteSource implements AppointmentContract2.ServiceListRemoteApi {

    private final InsuranceApi client;

    public ServiceListRemoteSource(Context context) {
        client = ApiClientFactory.create(context);
    }

    @Override
    public void fetchServiceList(int pageNo, int type, int appScene, String bizNo,
                                 AppointmentContract2.ResultCallback2 callback) {
        client.queryAppointOrDirectPayList(pageNo, type, AppPrefs.getCurrentUid(), appScene,
                AppPrefs.getCurrentUserToken(), new ServiceListCallback(callback));
    }

    /**
     * Static, so it keeps no reference to the remote source, only to the caller's callback.
     */
    private static final class ServiceListCallback extends BaseCallback {

        private final AppointmentContract2.ResultCallback2 callback;

        ServiceListCallback(AppointmentContract2.ResultCallback2 callback) {
            this.callback = callback;
        }

        @Override
        public void handleBody(String body) {
            this.callback.onSuccess(body);
        }

        @Override
        public boolean handleError(int errorCode, String errorMsg) {
            this.callback.onError(errorMsg);
            // Reports the error as handled after forwarding it; the error code is dropped.
            return true;
        }
    }
}
