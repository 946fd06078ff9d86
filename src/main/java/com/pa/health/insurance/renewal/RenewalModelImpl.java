/*
 * Implements the renewal list model on top of BaseApiClient's InsuranceApi service. Each fetch
 * sends a form body with no fields and returns the service's Flowable without subscribing.
 */
package com.pa.health.insurance.renewal;

import com.base.mvp.BaseApiClient;
import com.pa.health.insurance.api.InsuranceApi;
import com.pa.health.insurance.bean.RenewalPolicyListBean;
import com.pa.health.insurance.bean.VerifyNewUser;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class RenewalModelImpl extends BaseApiClient<InsuranceApi> implements RenewalContract.RenewalModel {
    public RenewalModelImpl() {
        super(InsuranceApi.class);
    }

    @Override
    public Flowable<TopResponse<RenewalPolicyListBean>> fetchRenewalPolicyList() {
        // Built with no fields, so the request carries no form parameters of its own.
        RequestBody body = new FormBody.Builder()
                .build();
        return mServiceApi.getRenewalPolicyList(body);
    }

    @Override
    public Flowable<TopResponse<VerifyNewUser>> fetchVerifyNewUser() {
        // The same empty body as the list fetch, built anew for each call.
        RequestBody body = new FormBody.Builder()
                .build();
        return mServiceApi.verifyNewUser(body);
    }
}
