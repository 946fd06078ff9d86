/*
 * Sends the earnings-list request through the insurance API client. It adds the current user id
 * and token, read from app preferences, to the type and page number given by the presenter; the
 * callback receives the result.
 */
package com.pa.health.ambassador.enrningsdetails;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class EarningsDataSourceImpl implements EarningsDetailsContract.EarningsDataSource {

    private InsuranceApi api;

    public EarningsDataSourceImpl(Context context) {
        api = ApiClientFactory.create(context);
    }

    @Override
    public void requestEarningsDetails(String type, String pageNo, BaseCallback callback) {
        api.queryUserPrizeList(type, pageNo, AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(), callback);
    }
}
