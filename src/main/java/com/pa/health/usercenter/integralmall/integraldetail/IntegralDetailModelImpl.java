/*
 * Requests one page of points history for the signed-in user. The API client is built once per
 * instance, and the current uid and token from AppPrefs are attached on each call.
 */
package com.pa.health.usercenter.integralmall.integraldetail;

import android.content.Context;

import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.health.sp.AppPrefs;
import com.cylevo.callback.BaseCallback;

/**
 * Description 积分明细的数据请求层
 */

public class IntegralDetailModelImpl implements IntegralDetailContract.IntegralDetailModel {

    private InsuranceApi api;

    public IntegralDetailModelImpl(Context context) {
        api = ApiClientFactory.create(context);
    }

    @Override
    public void requestDetails(int page,BaseCallback callback) {
        // uid and token are read at call time, not cached, so every page request uses the values
        // stored at that moment.
        api.queryIntegralDetailList(page, AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(), callback);
    }

}
