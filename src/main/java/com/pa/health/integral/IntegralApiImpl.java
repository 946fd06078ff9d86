/*
 * Sends integral events by calling reportIntegralEvent on the InsuranceApi client. It adds the
 * current user id and token from AppPrefs on each call and hands the callback on unchanged.
 */
package com.pa.health.integral;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class IntegralApiImpl implements IntegralContract.IntegralApi {

    /**
     * The field is final and set once in the constructor, so every request on this instance goes
     * through the same client.
     */
    private final InsuranceApi client;

    public IntegralApiImpl(Context context) {
        client = ApiClientFactory.getClient(context);
    }

    @Override
    public void requestIntegral(String type, String key, String operateType, BaseCallback callback) {
        client.reportIntegralEvent(type,key,operateType, AppPrefs.getCurrentUid(),AppPrefs.getCurrentUserToken(),callback);
    }
}
