/*
 * Implements the claim-photo model by forwarding each query unchanged to the ClaimApi client held
 * by the base class, and returns its Flowable with no extra handling.
 */
package com.pa.health.comp.service.claimapply.claimphoto;

import com.base.mvp.BaseApiClient;
import com.pa.health.comp.service.api.ClaimApi;
import com.pa.health.comp.service.bean.ClaimServiceAppeal;
import com.pa.health.comp.service.bean.ClaimServiceAppealSuccessInfo;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class ClaimPhotoModel extends BaseApiClient<ClaimApi> implements ClaimPhotoContract.Model {
    public ClaimPhotoModel() {
        // Hands ClaimApi.class to the base client, which supplies the mServiceApi both queries
        // call.
        super(ClaimApi.class);
    }

    @Override
    public Flowable<TopResponse<ClaimServiceAppeal>> queryClaimAppeal(String claimNo, String userId) {
        return mServiceApi.getClaimAppealImage(claimNo, userId);
    }

    @Override
    public Flowable<TopResponse<ClaimServiceAppealSuccessInfo>> queryAppealSuccessInfo(String uid, String claimNo, String appealNo) {
        // Arguments keep their order: user id, claim number, appeal number.
        return mServiceApi.submitClaimAppeal(uid, claimNo, appealNo);
    }
}
