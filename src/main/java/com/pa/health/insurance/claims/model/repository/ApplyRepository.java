/*
 * Implements the apply model over ClaimsApi: loadApplyPageInfo posts an empty form body to
 * getApplyTypePageInfo, and submitApply forwards its five strings to ClaimsApi.submitApply in the
 * same order, with no checks or defaults.
 */
package com.pa.health.insurance.claims.model.repository;

import com.pa.health.insurance.claims.contract.ApplyContract;
import com.pa.health.insurance.claims.model.api.ClaimsApi;
import com.pa.health.insurance.claims.model.entity.ApplyPageInfoResponse;
import com.pa.health.insurance.claims.model.entity.ClaimsCommonResponse;
import com.pa.health.lib.common.bean.TopResponse;

import com.base.mvp.BaseApiClient;

import io.reactivex.Flowable;

import okhttp3.FormBody;

public class ApplyRepository extends BaseApiClient<ClaimsApi> implements ApplyContract.ApplyModel {

    public ApplyRepository() {
        super(ClaimsApi.class);
    }

    @Override
    public Flowable<TopResponse<ApplyPageInfoResponse>> loadApplyPageInfo() {
        FormBody body = new FormBody.Builder()
                .build();
        return mServiceApi.getApplyTypePageInfo(body);
    }

    @Override
    public Flowable<TopResponse<ClaimsCommonResponse>> submitApply(String riskCode, String policyNo,
                                                              String insuredListNo, String result, String applyantNo) {

        // Null or empty arguments are forwarded as they are; no validation happens here.
        return mServiceApi.submitApply(riskCode, policyNo, insuredListNo, result, applyantNo);
    }
}
