/*
 * Implements the mailer by forwarding each request to the insurance API client with the current
 * user id and token from AppPrefs, passing the caller's callback through unchanged. The client is
 * obtained once per instance from the given context.
 */
package com.pa.health.lib.pdf;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class PolicyMailerImpl implements PdfContract.PolicyMailer {
    private InsuranceApi apiClient;

    public PolicyMailerImpl(Context context) {
        apiClient = ApiClientFactory.getApi(context);
    }

    @Override
    public void sendPolicyEmail(BaseCallback callback) {
        // Despite its name this sends nothing: it only queries the email stored for the current
        // user.
        apiClient.queryEmailByUserId(AppPrefs.getCurrentUid(),
                AppPrefs.getCurrentUserToken(), callback);
    }

    @Override
    public void sendElecPolicyEmail(String orderNo, String email, BaseCallback callback) {
        apiClient.sendServiceElecContract(orderNo, email, AppPrefs.getCurrentUid(),
                AppPrefs.getCurrentUserToken(), callback);
    }

    @Override
    public void sendPolicyProofEmail(String policyNo, String subpolicyNo, String email, BaseCallback callback) {
        // Policy proof and order proof use the same API call; here null goes where order proof
        // passes orderNo.
        apiClient.sendPolicyProofByEmail(policyNo, subpolicyNo, email, null,
                AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(), callback);
    }


    @Override
    public void sendOrderProofEmail(String policyNo, String subpolicyNo, String email, String orderNo, BaseCallback callback) {
        // Same call as policy proof, with the order number filled in.
        apiClient.sendPolicyProofByEmail(policyNo, subpolicyNo, email, orderNo,
                AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(), callback);
    }



}
