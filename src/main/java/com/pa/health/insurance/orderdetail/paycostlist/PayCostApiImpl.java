/*
 * Sends the two pay-list requests through an InsuranceApi client built from the Context. It adds
 * the signed-in user's data from AppPrefs, so callers pass only policy and order numbers, and
 * results go straight to the given BaseCallback.
 */
package com.pa.health.insurance.orderdetail.paycostlist;

import android.content.Context;

import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.health.sp.AppPrefs;
import com.cylevo.callback.BaseCallback;

/**
 * API
 */
public class PayCostApiImpl implements PayCostContract.PayCostApi {
    private final InsuranceApi apiClient;

    public PayCostApiImpl(Context context) {
        apiClient = ApiClientFactory.create(context);
    }

    @Override
    public void requestPayCostList(String policyNo, String orderNo, BaseCallback callback) {
        // The list query sends both the current uid and token; the payment request below sends
        // only the token.
        apiClient.queryToPayCostList(policyNo, orderNo, AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(), callback);
    }

    @Override
    public void requestOrderInfo(String policyNo, String orderNo, String items, BaseCallback callback) {
        apiClient.immediatePayment(policyNo, orderNo, items, AppPrefs.getCurrentUserToken(), callback);
    }
}
