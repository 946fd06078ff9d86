/*
 * Supplies forced-read prompts by forwarding each request to the InsuranceApi service held by
 * BaseApiClient.
 */
package com.pa.health.insurance.commonmvp;

import com.base.mvp.BaseApiClient;
import com.pa.health.insurance.api.InsuranceApi;
import com.pa.health.insurance.bean.ForceReadPromptListBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class ForceReadPromptModelImpl extends BaseApiClient<InsuranceApi> implements ForceReadPromptContract.ForceReadPromptModel {
    public ForceReadPromptModelImpl() {
        // The base client is built with InsuranceApi as its service type, matching the generic
        // argument.
        super(InsuranceApi.class);
    }

    @Override
    public Flowable<TopResponse<ForceReadPromptListBean>> fetchForceReadPrompt(String partnerId, String forceReadTypeId, String forceReadSubtypeId, String country, String language) {
        // The five arguments are forwarded unchanged and in the same order.
        return mServiceApi.getForceReadPrompt(partnerId, forceReadTypeId, forceReadSubtypeId, country, language);
    }
}
