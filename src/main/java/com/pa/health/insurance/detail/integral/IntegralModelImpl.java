/*
 * Sends the integral event report through an InsuranceApi client. It adds the current user's id
 * and token from AppPrefs, and the reply goes straight to the caller's callback.
 */
package com.pa.health.insurance.detail.integral;

import android.content.Context;

import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.health.sp.AppPrefs;
import com.cylevo.callback.BaseCallback;

public class IntegralModelImpl implements DetailContract.IntegralModel {
    private final InsuranceApi integralApi;

    public IntegralModelImpl(Context context) {
        this.integralApi = ApiClientFactory.create(context);
    }

    @Override
    public void requestIntegral(String application, String dataCode, String productCode, BaseCallback callback) {
        this.integralApi.reportIntegralEvent(application, dataCode, productCode, AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(), callback);
    }
}
