/*
 * Implements the network side of the apply contract by forwarding each of the three fetch calls to
 * one InsuranceApi client built from the Context at construction. Each method passes the caller's
 * userId, token, currentInsuranceType and tosserId through unchanged. It then appends the current
 * uid and user token read from AppPrefs at call time and hands the callback straight to the
 * client, which delivers the result.
 */
package com.pa.health.comp.service.apply.prelicensing;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class ApplyApiImpl implements ApplyContract.ApplyApi {

    /**
     * Created once per instance and shared by all three requests.
     */
    private final InsuranceApi client;

    public ApplyApiImpl(Context context) {
        this.client = ApiClientFactory.create(context);
    }

    @Override
    public void fetchPolicyList(String userId
            , String token
            , String currentInsuranceType
            , String tosserId
            , BaseCallback callback) {
        // fetchPolicyList is served by queryDoctorPreAuthorizationType; the two AppPrefs values
        // are read on every call, so a change of current user between calls is picked up.
        client.queryDoctorPreAuthorizationType(userId
                , token
                , currentInsuranceType
                , tosserId
                , AppPrefs.getCurrentUid()
                , AppPrefs.getCurrentUserToken()
                , callback);
    }

    @Override
    public void fetchClaimsAdvert(String userId
            , String token
            , String currentInsuranceType
            , String tosserId
            , BaseCallback callback) {
        // fetchClaimsAdvert is served by queryAppointAndDirectPayList.
        client.queryAppointAndDirectPayList(userId
                , token
                , currentInsuranceType
                , tosserId
                , AppPrefs.getCurrentUid()
                , AppPrefs.getCurrentUserToken()
                , callback);
    }

    @Override
    public void fetchProductsRecommend(String userId
            , String token
            , String currentInsuranceType
            , String tosserId
            , BaseCallback callback) {
        // fetchProductsRecommend is served by queryCancelStatusTip.
        client.queryCancelStatusTip(userId
                , token
                , currentInsuranceType
                , tosserId
                , AppPrefs.getCurrentUid()
                , AppPrefs.getCurrentUserToken()
                , callback);
    }
}
