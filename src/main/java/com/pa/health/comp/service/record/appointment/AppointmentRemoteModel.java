/*
 * Fetches one page of appointment and direct-pay records through the API client and adds the
 * stored user id and token to each request. The nested callback passes the raw response body to
 * the presenter's onSuccess, or the error reason to its onError.
 */
package com.pa.health.comp.service.record.appointment;

import android.content.Context;

import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.health.sp.AppPrefs;
import com.cylevo.callback.BaseCallback;

public class AppointmentRemoteModel implements AppointmentContract2.ServiceListRemoteApi {

    private final InsuranceApi client;

    public AppointmentRemoteModel(Context mContext) {
        client = ApiClientFactory.create(mContext);
    }

    @Override
    public void fetchServiceList(int offset, int syncType, int pageSize, String appointOrDirectPayType, AppointmentContract2.ResultCallback2 listener) {
        client.queryAppointAndDirectPayNewList(offset, syncType, AppPrefs.getUserId(),
                pageSize, appointOrDirectPayType, AppPrefs.getToken(), new ServiceListCallback(listener));
    }

    private static final class ServiceListCallback extends BaseCallback {
        private final AppointmentContract2.ResultCallback2 listener;

        ServiceListCallback(AppointmentContract2.ResultCallback2 listener) {
            this.listener = listener;
        }

        @Override
        public void handleBody(String response) {
            listener.onSuccess(response);
        }

        @Override
        public boolean handleError(int code, String reason) {
            listener.onError(reason);
            // Every error is passed to the listener's onError with its reason, and the code is not
            // forwarded.
            return true;
        }
    }
}
