/*
 * Implements HealthDataWriter by querying basic home-page data through the API client, using the
 * stored user id and token. The response goes to the given callback.
 */
package com.cylevo.health;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class HealthDataSaver implements HealthDataWriter {
    private InsuranceApi client;

    public HealthDataSaver(Context context) {
        client = ApiClientFactory.create(context);
    }

    @Override
    public void saveHealth(BaseCallback callback) {
        client.queryVitalityHomePageBasicData(AppPrefs.getUserId(), AppPrefs.getToken(), callback);
    }
}
