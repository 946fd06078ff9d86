/*
 * Fetches a policy's insured persons through the insurance API client built from the given
 * context, and adds the stored user token to each request.
 */
package com.pa.health.insurance.orderdetail.policyinsurants;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

/**
 * 保单详情被保人界面业务逻辑实现类
 */
public class InsurantModelImpl implements PolicyInsurantContract.InsurantModel {

    private final InsuranceApi httpClient;

    public InsurantModelImpl(Context context) {
        httpClient = ApiClientFactory.create(context);
    }

    @Override
    public void requestInsurants(String policyId, String policyNo, BaseCallback callback) {
        // The result or error reaches the caller only through the callback passed in.
        httpClient.queryPolicyInsurants(policyId, policyNo, AppPrefs.getUserToken(), callback);
    }

}
