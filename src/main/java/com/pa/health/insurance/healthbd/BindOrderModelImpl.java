/*
 * Supplies the bind-order wallet address by passing each request to an API service built from the
 * given context, adding the stored user id and token.
 */
package com.pa.health.insurance.healthbd;

import android.content.Context;

import com.base.mvp.BaseApiClient;
import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.pa.health.insurance.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class BindOrderModelImpl extends BaseApiClient<InsuranceApi> implements BindOrderContract.BindOrderModel {

    private com.bradavik.api.InsuranceApi apiService;

    public BindOrderModelImpl(Context context) {
        super(InsuranceApi.class);
        apiService = ApiClientFactory.create(context);
    }

    @Override
    public void fetchWalletUrl(String source, String data, String action, BaseCallback baseCallback) {
        // User id and token are read from preferences on every call, so a change of login applies
        // to the next request.
        apiService.getWalletUrl(source, AppPrefs.getUserId(), AppPrefs.getToken(), data, action, baseCallback);
    }
}
