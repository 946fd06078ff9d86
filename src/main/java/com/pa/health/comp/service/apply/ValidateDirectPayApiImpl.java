/*
 * Implements the direct-pay validation API by passing the three identifiers to
 * ClaimApi.validateDirectPayAuth. It returns the resulting Flowable unsubscribed, so no request
 * runs until the caller subscribes.
 */
package com.pa.health.comp.service.apply;

import com.base.mvp.BaseApiClient;
import com.pa.health.comp.service.api.ClaimApi;
import com.pa.health.comp.service.bean.DirectPayValidateInfo;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class ValidateDirectPayApiImpl extends BaseApiClient<ClaimApi> implements ValidateDirectPayContract.ValidateDirectPayApi {

    public ValidateDirectPayApiImpl() {
        // Passing ClaimApi.class to BaseApiClient fixes the type of mServiceApi, which the method
        // below uses.
        super(ClaimApi.class);
    }

    @Override
    public Flowable<TopResponse<DirectPayValidateInfo>> validateDirectPay(String caseNo, String clientNo, String subPolicyNo) {
        return mServiceApi.validateDirectPayAuth( caseNo,  clientNo,  subPolicyNo);
    }
}
