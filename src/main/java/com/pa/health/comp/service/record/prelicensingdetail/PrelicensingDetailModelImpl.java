/*
 * Sends the detail request through an InsuranceApi client created once per instance from the given
 * context. Each call adds the token read from AppPrefs at that moment, and the result goes
 * straight to the caller's callback.
 */
package com.pa.health.comp.service.record.prelicensingdetail;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class PrelicensingDetailModelImpl implements PrelicensingDetailContract.PrelicensingDetailModel {

    private InsuranceApi apiClient;

    public PrelicensingDetailModelImpl(Context ctx) {
        apiClient = ApiClientFactory.create(ctx);
    }

    @Override
    public void requestDetail(String authNumb, BaseCallback callback) {
        apiClient.queryPreAuthorizationDetail(authNumb, AppPrefs.getToken(), callback);
    }
}
