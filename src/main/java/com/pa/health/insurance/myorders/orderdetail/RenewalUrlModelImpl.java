/*
 * Implements the renewal-URL model by passing policy number, system code and callback straight to
 * InsuranceApi's renewalJumpToH5, using a client built from the context at construction.
 */
package com.pa.health.insurance.myorders.orderdetail;

import android.content.Context;

import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class RenewalUrlModelImpl implements OrderDetailContract.RenewalUrlModel {
    private InsuranceApi remoteService;

    public RenewalUrlModelImpl(Context context) {
        remoteService = ApiClientFactory.create(context);
    }

    @Override
    public void requestRenewalUrl(String policyNo, String sysCode, BaseCallback callback) {
        remoteService.renewalJumpToH5(policyNo,sysCode,callback);
    }
}
