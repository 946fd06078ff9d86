/*
 * Forwards getClaimsImageList to ClaimApi's claims-images endpoint, using the service
 * BaseApiClient builds from ClaimApi.class. The Flowable is returned unchanged.
 */
package com.pa.health.comp.service.preclaim.preimage;

import com.base.mvp.BaseApiClient;
import com.pa.health.comp.service.api.ClaimApi;
import com.pa.health.comp.service.bean.ClaimsImageList;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class ImageInformationModelImpl extends BaseApiClient<ClaimApi> implements ImageInformationContract.ImageInformationModel {
  public ImageInformationModelImpl() {
    super(ClaimApi.class);
  }

  @Override
  public Flowable<TopResponse<ClaimsImageList>> getClaimsImageList(String claimsApplyId) {
    return mServiceApi.getClaimsImages(claimsApplyId);
  }
}
