/*
 * Fetches the photo guide for an image type code from ClaimApi; the base client, built with
 * ClaimApi.class, provides mServiceApi.
 */
package com.pa.health.comp.service.claimapply.claimphotoguide;

import com.base.mvp.BaseApiClient;
import com.pa.health.comp.service.bean.ClaimsPictureGuide;
import com.pa.health.comp.service.api.ClaimApi;
import com.pa.health.comp.service.claimapply.claimphotoguide.ClaimsPhotoGuideContract.ClaimsPhotoGuideModel;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class ClaimsPhotoGuideModelImpl extends BaseApiClient<ClaimApi>
        implements ClaimsPhotoGuideModel {
    public ClaimsPhotoGuideModelImpl() {
        super(ClaimApi.class);
    }

    @Override
    public Flowable<TopResponse<ClaimsPictureGuide>> fetchPhotoGuide(String imageTypeCode) {
        // Returns the request without subscribing; the presenter subscribes and handles the
        // result.
        return mServiceApi.getPictureGuide(imageTypeCode);
    }
}
