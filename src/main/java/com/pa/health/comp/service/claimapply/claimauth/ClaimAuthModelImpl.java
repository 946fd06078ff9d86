/*
 * Supplies the claim authorization request by passing the image id, address and claim id unchanged
 * to ClaimApi.getJkbInfoAndAuthImage.
 */
package com.pa.health.comp.service.claimapply.claimauth;

import com.base.mvp.BaseApiClient;
import com.pa.health.comp.service.api.ClaimApi;
import com.pa.health.comp.service.bean.ClaimCommonInfo;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class ClaimAuthModelImpl extends BaseApiClient<ClaimApi> implements ClaimAuthContract.Model {
    public ClaimAuthModelImpl() {
        // Passing ClaimApi.class lets the base client provide the mServiceApi instance used in
        // fetchClaimAuth.
        super(ClaimApi.class);
    }
    @Override
    public Flowable<TopResponse<ClaimCommonInfo>> fetchClaimAuth(String imageId, String address, String claimsApplyId) {
        return mServiceApi.getJkbInfoAndAuthImage(imageId,address, claimsApplyId);
    }


}
