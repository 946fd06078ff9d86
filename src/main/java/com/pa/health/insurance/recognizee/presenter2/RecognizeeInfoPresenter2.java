/*
 * Model side of RecognizeeDetailContract that loads a policy's insurants into a RecognizeeInfoResp
 * through the inherited mServiceApi. It returns the Flowable without subscribing.
 */
package com.pa.health.insurance.recognizee.presenter2;

import com.pa.health.insurance.api.InsuranceApi;
import com.pa.health.insurance.recognizee.contract.RecognizeeDetailContract;
import com.pa.health.insurance.recognizee.bean.RecognizeeInfoResp;
import com.pa.health.lib.common.bean.TopResponse;

import com.base.mvp.BaseApiClient;
import io.reactivex.Flowable;

public class RecognizeeInfoPresenter2 extends BaseApiClient<InsuranceApi> implements RecognizeeDetailContract.RecognizeeDetailModel {

    public RecognizeeInfoPresenter2() {
        super(InsuranceApi.class);
    }

    @Override
    public Flowable<TopResponse<RecognizeeInfoResp>> queryRecognizeeInfo(String applicationNo,String insurantId, String policyTransNo) {
        // applicationNo, insurantId and policyTransNo are forwarded unchanged and in the same
        // order to getPolicyInsurants.
        return mServiceApi.getPolicyInsurants(applicationNo,insurantId,policyTransNo);
    }
}
