/*
 * Implements the policy check by posting an empty form body to ClaimsApi.checkHealthPolicy; the
 * call takes no user input.
 */
package com.pa.health.insurance.claims.model.repository;

import com.pa.health.insurance.claims.contract.PolicyContract;
import com.pa.health.insurance.claims.model.api.ClaimsApi;
import com.pa.health.insurance.claims.model.entity.CheckPolicyResponse;
import com.pa.health.lib.common.bean.TopResponse;

import com.base.mvp.BaseApiClient;

import io.reactivex.Flowable;

import okhttp3.FormBody;

public class PolicyRepository extends BaseApiClient<ClaimsApi> implements PolicyContract.PolicyModel {

    public PolicyRepository() {
        super(ClaimsApi.class);
    }

    @Override
    public Flowable<TopResponse<CheckPolicyResponse>> checkPolicy() {
        // An empty body is still built because checkHealthPolicy takes a form body argument.
        FormBody body = new FormBody.Builder()
                .build();
        return mServiceApi.checkHealthPolicy(body);
    }
}
