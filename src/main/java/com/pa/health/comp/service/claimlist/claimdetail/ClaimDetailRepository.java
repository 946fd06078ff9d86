/*
 * Serves as the claim detail data source by passing each request to the matching ClaimApi method
 * on mServiceApi, which BaseApiClient supplies for the interface class given to its constructor.
 * Arguments go through unchanged and each Flowable is returned as is. This class adds no caching,
 * mapping or thread switching.
 */
package com.pa.health.comp.service.claimlist.claimdetail;

import com.base.mvp.BaseApiClient;
import com.pa.health.comp.service.api.ClaimApi;
import com.pa.health.comp.service.bean.ClaimCommonInfo;
import com.pa.health.comp.service.bean.CommonMessageBean;
import com.pa.health.lib.common.bean.HealthQbUrlInfo;
import com.pa.health.lib.common.bean.TopResponse;
import com.cylevo.bean.ClaimDetailInfo;

import io.reactivex.Flowable;

public class ClaimDetailRepository extends BaseApiClient<ClaimApi> implements ClaimDetailContract.ClaimDetailDataSource {
    /**
     * Passing ClaimApi.class lets BaseApiClient provide mServiceApi for that interface. Every
     * method below depends on it.
     */
    public ClaimDetailRepository() {
        super(ClaimApi.class);
    }

    @Override
    public Flowable<TopResponse<HealthQbUrlInfo>> fetchWalletUrl(String cusCode, String applyId, String source) {
        return mServiceApi.getWalletUrl(cusCode, applyId, source);
    }

    @Override
    public Flowable<TopResponse<ClaimDetailInfo>> fetchClaimDetail(String cusCode, String caseNo, String lang) {
        // The method names differ between the two layers: fetchClaimDetail calls
        // getClaimRecordDetail.
        return mServiceApi.getClaimRecordDetail(cusCode, caseNo, lang);
    }

    @Override
    public Flowable<TopResponse<ClaimCommonInfo>> requestCancelClaim(String cusCode, String applyId) {
        return mServiceApi.cancelClaim(cusCode, applyId);
    }

    @Override
    public Flowable<TopResponse<CommonMessageBean>> fetchClaimsNotice(String cusCode) {
        // fetchClaimsNotice calls getClaimsNoticeUrl.
        return mServiceApi.getClaimsNoticeUrl(cusCode);
    }
}
