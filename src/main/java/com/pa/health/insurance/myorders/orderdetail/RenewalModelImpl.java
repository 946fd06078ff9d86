/*
 * Implements the renewal model by forwarding each request to an InsuranceApi client built from the
 * context. Each call adds the current user id and token read from AppPrefs.
 */
package com.pa.health.insurance.myorders.orderdetail;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class RenewalModelImpl implements OrderDetailContract.RenewalModel {
    private InsuranceApi remoteService;

    public RenewalModelImpl(Context context) {
        remoteService = ApiClientFactory.create(context);
    }

    @Override
    public void requestOrderDetail(String policyId, String policyNo, String subPolicyNo,String orderNo, BaseCallback callback) {
        // The uid and token are fetched on each call rather than cached in this object.
        remoteService.queryPolicyDetail(policyId, policyNo, subPolicyNo,orderNo, AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(), callback);
    }

    @Override
    public void requestRenewalBankAccount(String policyNo, BaseCallback callback) {
        // Here the credentials come before the policy number, unlike the other two queries.
        remoteService.queryRenewalBankAccountInfo(AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(), policyNo, callback);
    }
    @Override
    public void requestServiceElecContr(String policyNo, String policyId,
                                        BaseCallback callback) {
        remoteService.queryServiceElecContrUrl(policyNo,policyId,AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(), callback);

    }
}
