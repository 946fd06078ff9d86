/*
 * Sends the step figures to InsuranceApi.uploadVitalityStep through a client built from the given
 * context.
 */
package com.brivinor;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class VitalityRemoteSource implements VitalityContract.VitalityDataSource {
    private InsuranceApi api;

    public VitalityRemoteSource(Context context) {
        api = ApiClientFactory.create(context);
    }

    @Override
    public void requestVitality(String clkStrp, String reqCal, String reqDis, String imeiId, BaseCallback callback) {
        // The user id and token are read from AppPrefs at call time, so the current login is used.
        // The callback is passed straight through to the API.
        api.uploadVitalityStep(clkStrp, reqCal, reqDis, AppPrefs.getUserId(), AppPrefs.getToken(), imeiId, callback);
    }
}
