/*
 * Requests the current user's integral info through InsuranceApi, passing the user id and token
 * stored in AppPrefs along with the caller's callback.
 */
package com.pa.health.usercenter.integralmall;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class IntegralMallRemoteSource implements MallContract.MallResultListener {

    private InsuranceApi apiService;

    public IntegralMallRemoteSource(Context context) {
        this.apiService = ApiClientFactory.create(context);
    }

    @Override
    public void handleResult(BaseCallback callback) {
        // The uid and token are read on every call, so a later login or logout is picked up.
        apiService.queryUserIntegralInfo(AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(), callback);
    }
}
