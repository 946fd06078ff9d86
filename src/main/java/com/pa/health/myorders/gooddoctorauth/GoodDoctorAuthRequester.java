/*
 * Sends the authorization request for a policy and sub-policy through InsuranceApi and adds the
 * current user id and token from AppPrefs.
 */
package com.pa.health.myorders.gooddoctorauth;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class GoodDoctorAuthRequester implements GoodDoctorAuthContract.AuthRequester {
    private final InsuranceApi api;

    public GoodDoctorAuthRequester(Context context) {
        api = ApiClientFactory.create(context);
    }

    @Override
    public void authorize(String policyNo, String subPolicyNo, BaseCallback callback) {
        // The uid and token are read at each call rather than stored, so a change of user between
        // calls is picked up.
        api.goodDoctorPolicyAuthorization(policyNo, subPolicyNo, AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(), callback);
    }
}
