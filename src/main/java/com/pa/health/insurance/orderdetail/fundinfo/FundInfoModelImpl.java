/*
 * Sends the fund info query through an InsuranceApi client that is built once from the context.
 * Each call adds the current user token, read from AppPrefs at call time, and leaves the result to
 * the callback.
 */
package com.pa.health.insurance.orderdetail.fundinfo;

import android.content.Context;

import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.health.sp.AppPrefs;
import com.cylevo.callback.BaseCallback;

public class FundInfoModelImpl implements FundInfoContract.FundInfoModel {

    private final InsuranceApi apiService;

    public FundInfoModelImpl(Context context) {
        apiService = ApiClientFactory.create(context);
    }

    @Override
    public void requestFundInfo(String subPolicyNo, String customerNo, int groupFlag, BaseCallback callback) {
        apiService.queryFundInfo(subPolicyNo, customerNo, groupFlag, AppPrefs.getCurrentUserToken(), callback);
    }
}
