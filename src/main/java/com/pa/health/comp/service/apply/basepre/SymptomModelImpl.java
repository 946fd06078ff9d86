/*
 * Fetches the symptom list for a pre-authorization type by passing it, the current user token read
 * at call time, and the caller's callback to an API client built once from the context.
 */
package com.pa.health.comp.service.apply.basepre;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class SymptomModelImpl implements SymptomContract.SymptomModel {

    private final InsuranceApi apiClient;

    public SymptomModelImpl(Context context) {
        this.apiClient = ApiClientFactory.create(context);
    }

    @Override
    public void fetchSymptoms(String preAuthorizationType, BaseCallback callback) {
        this.apiClient.querySelfRecountList(preAuthorizationType, AppPrefs.getCurrentUserToken(), callback);
    }
}
