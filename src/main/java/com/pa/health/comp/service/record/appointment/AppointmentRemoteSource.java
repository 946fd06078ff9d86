/*
 * Forwards the three appointment actions to the insurance API client, adding the current user's id
 * and token from AppPrefs to each call. The caller's callback is passed straight through, so
 * parsing and error handling stay with the presenter.
 */
package com.pa.health.comp.service.record.appointment;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class AppointmentRemoteSource implements AppointmentContract.AppointmentActionPresenter {

    private InsuranceApi client;


    public AppointmentRemoteSource(Context context) {
        client = ApiClientFactory.create(context);
    }

    @Override
    public void updateAppointment(int type, String appointmentNo, BaseCallback callback) {
        client.queryAppointOrDirectPayUpdateDetail(AppPrefs.getCurrentUid(), type, appointmentNo, AppPrefs.getCurrentUserToken(), callback);
    }

    @Override
    public void cancelAppointment(int type, String appointmentNo, BaseCallback callback) {
        client.cancelServices(AppPrefs.getCurrentUid(), type, appointmentNo, AppPrefs.getCurrentUserToken(), callback);
    }

    @Override
    public void queryAppointments(BaseCallback callback) {
        // Unlike the other two calls this sends no type or appointment number, only the user's
        // credentials.
        client.queryCancelConfigTip(AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(), callback);
    }
}
