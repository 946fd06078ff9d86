/*
 * Implements insurant validation by forwarding three strings, in order, to the RenewalApi service
 * held by BaseApiClient and returning its Flowable unchanged.
 */
package com.pa.health.insurance.renewal.newrenewal.confirom;

import com.base.mvp.BaseApiClient;
import com.pa.health.insurance.bean.ValidateRenewalInsurantBean;
import com.pa.health.insurance.renewal.newrenewal.api.RenewalApi;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class ValidateRenewalInsurantModelImpl extends BaseApiClient<RenewalApi> implements ValidateRenewalInsurantContract.ValidateRenewalInsurantModel {

    public ValidateRenewalInsurantModelImpl() {
        super(RenewalApi.class);
    }

    /**
     * 校验被保人信息
     *
     * @param policyNo
     * @param policyPlan
     * @param selfInsured
     */
    @Override
    public Flowable<TopResponse<ValidateRenewalInsurantBean>> validateInsurant(String policyNo, String policyPlan, String selfInsured) {
        // The strings keep their position: the first, second and third values from the presenter
        // reach the service in that order.
        return mServiceApi.validateRenewalInsurants(policyNo, policyPlan, selfInsured);
    }
}
