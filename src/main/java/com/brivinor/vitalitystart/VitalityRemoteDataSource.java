/*
 * Sends the startup-vitality request through the insurance API client, adding the current user id
 * and token from AppPrefs, and delivers the response to the supplied callback.
 */
package com.brivinor.vitalitystart;

import android.content.Context;

import com.bradavik.api.InsuranceApi;
import com.bradavik.api.ApiClientFactory;
import com.health.sp.AppPrefs;
import com.cylevo.callback.BaseCallback;

public class VitalityRemoteDataSource implements VitalityContract.DataSource2 {

    private InsuranceApi client;

    public VitalityRemoteDataSource(Context context) {
        // One client is obtained per data source and reused by every submit.
        client = ApiClientFactory.getInsuranceApi(context);
    }

    @Override
    public void submit(BaseCallback backListener) {
        client.startupVitality(AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(), backListener);
    }
}
