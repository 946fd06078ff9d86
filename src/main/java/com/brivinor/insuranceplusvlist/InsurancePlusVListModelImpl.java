/*
 * Fetches one page of the product list through an API client built once from the context.
 */
package com.brivinor.insuranceplusvlist;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class InsurancePlusVListModelImpl implements InsurancePlusVListContract.Model {
    private InsuranceApi client;

    public InsurancePlusVListModelImpl(Context context) {
        client = ApiClientFactory.create(context);
    }

    @Override
    public void loadList(int page, BaseCallback callback) {
        // User id and token are read from AppPrefs on each call, so a later login change applies
        // to the next request.
        client.queryInsurancePlusVList(page, AppPrefs.getUserId(), AppPrefs.getToken(), callback);
    }
}
