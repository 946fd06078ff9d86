/*
 * Fetches claim home data by passing each query's arguments straight to the mServiceApi object
 * from BaseApiClient. No mapping, caching or error handling happens here, so the returned Flowable
 * is exactly what the ClaimApi method produces.
 */
package com.pa.health.comp.service.claimhome;

import com.base.mvp.BaseApiClient;
import com.pa.health.comp.service.api.ClaimApi;
import com.pa.health.comp.service.bean.ClaimHomePageInfo;
import com.pa.health.comp.service.claimhome.ClaimHomeContract.ClaimHomeModel;
import com.pa.health.lib.common.bean.IdentityInfo;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

/**
 * 理赔首页
 *
 */
public class ClaimHomeModelImpl extends BaseApiClient<ClaimApi> implements ClaimHomeModel {
    public ClaimHomeModelImpl() {
        // ClaimApi.class matches the type BaseApiClient is parameterized with, which is the type
        // of mServiceApi.
        super(ClaimApi.class);
    }

    @Override
    public Flowable<TopResponse<ClaimHomePageInfo>> queryClaimHomePage(String cityCode, String zoneCode) {
        return mServiceApi.getClaimsHomePage(cityCode, zoneCode);
    }

    @Override
    public Flowable<TopResponse<IdentityInfo>> queryIdentityInfo(String identityType) {
        return mServiceApi.checkIdentityInfo(identityType);
    }
}
