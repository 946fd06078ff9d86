/*
 * Sends the policy-holder query through an InsuranceApi made by ApiClientFactory. It adds the
 * current user's token, read from AppPrefs on each call, and hands the caller's callback to the
 * API to receive the reply.
 */
package com.pa.health.insurance.orderdetail.policyholder;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class PolicyHolderModelImpl implements PolicyHolderContract.PolicyHolderModel {

    private final InsuranceApi service;

    public PolicyHolderModelImpl(Context context) {
        service = ApiClientFactory.create(context);
    }

    @Override
    public void requestPolicyHolder(String policyId, String policyNo, String type, BaseCallback callback) {
        service.queryPolicyHolder(policyId, policyNo, type, AppPrefs.getCurrentUserToken(), callback);
    }

}
