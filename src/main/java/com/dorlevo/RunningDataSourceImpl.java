/*
 * Fetches the running home page, park run configuration and free insurance offer from the
 * insurance API, and each request carries the current user id and token from AppPrefs.
 */
package com.dorlevo;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class RunningDataSourceImpl implements RunningContract.RunningDataSource{
    private InsuranceApi homePageApi;
    private InsuranceApi parkRunApi;
    private InsuranceApi insuranceApi;
    /**
     * Creates one API client per endpoint, each from the same context through ApiClientFactory.
     */
    public RunningDataSourceImpl(Context context){
        homePageApi = ApiClientFactory.create(context);
        parkRunApi = ApiClientFactory.create(context);
        insuranceApi = ApiClientFactory.create(context);
    }

    @Override
    public void fetchHomePageData(String signIndate, BaseCallback callback) {
        // signIndate is passed through unchanged after the credentials, and the callback receives
        // the response.
        homePageApi.queryParkRunHomePage(AppPrefs.getCurrentUid(),AppPrefs.getCurrentUserToken(),
                signIndate,callback);
    }

    @Override
    public void fetchParkRunConfig(BaseCallback callback) {
        parkRunApi.queryParkRunConfig(AppPrefs.getCurrentUid(),AppPrefs.getCurrentUserToken(),callback);
    }

    @Override
    public void fetchFreeInsurance(BaseCallback callback) {
        insuranceApi.getParkRunFreeInsurance(AppPrefs.getCurrentUid(),AppPrefs.getCurrentUserToken(),callback);
    }
}
