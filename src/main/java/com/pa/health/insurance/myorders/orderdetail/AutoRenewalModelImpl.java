/*
 * Implements the auto-renewal model by forwarding each default-renew-type query, with its
 * callback, to an InsuranceApi client built from the context at construction.
 */
package com.pa.health.insurance.myorders.orderdetail;

import android.content.Context;

import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

/**
 * 自动续保
 */

public class AutoRenewalModelImpl implements AutoRenewalContract.AutoRenewalModel{

    private InsuranceApi remoteService;

    public AutoRenewalModelImpl(Context context) {
        remoteService = ApiClientFactory.create(context);
    }

    @Override
    public void requestDefaultAutoRenewType(String policyNo, String policyId, BaseCallback callback) {
        // Arguments pass through in policyNo, policyId order.
        remoteService.queryDefaultAutoRenewType(policyNo,policyId,callback);
    }
}
