/*
 * Fetches the insurance guide by passing the claim number and product id straight to the ClaimApi
 * service held by BaseApiClient, and returns its Flowable without subscribing.
 */
package com.pa.health.comp.service.claimlist.insuranceguide;

import com.base.mvp.BaseApiClient;
import com.pa.health.comp.service.api.ClaimApi;
import com.pa.health.comp.service.bean.InsuranceGuideBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class ClaimsInsuranceGuideModelImpl extends BaseApiClient<ClaimApi>
        implements ClaimsInsuranceGuideContract.ClaimsInsuranceGuideModel {

    public ClaimsInsuranceGuideModelImpl() {
        super(ClaimApi.class);
    }

    @Override
    public Flowable<TopResponse<InsuranceGuideBean>> fetchInsuranceGuide(String claimNo, String productId) {
        return mServiceApi.getInsuranceGuide(claimNo, productId);
    }

}
