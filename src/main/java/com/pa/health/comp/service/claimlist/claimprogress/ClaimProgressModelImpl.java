/*
 * Turns each model method into the matching ClaimApi call on mServiceApi, which BaseApiClient
 * holds for the ClaimApi class given to its constructor. Arguments pass through unchanged, and the
 * Flowable is returned for the presenter to subscribe to.
 */
package com.pa.health.comp.service.claimlist.claimprogress;

import com.base.mvp.BaseApiClient;
import com.pa.health.comp.service.api.ClaimApi;
import com.pa.health.comp.service.bean.ClaimsProgressList;
import com.pa.health.comp.service.bean.CommonMessageBean;
import com.pa.health.lib.common.bean.ProductsRecommendVos;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class ClaimProgressModelImpl extends BaseApiClient<ClaimApi> implements ClaimProgressContract.ClaimProgressModel {

    public ClaimProgressModelImpl() {
        super(ClaimApi.class);
    }

    @Override
    public Flowable<TopResponse<ClaimsProgressList>> fetchProgress(String claimsApplyId) {
        return mServiceApi.getClaimsProgress(claimsApplyId);
    }

    @Override
    public Flowable<TopResponse<CommonMessageBean>> fetchUrge(String docuNo, String remark) {
        // The remark is the message text handed over by the step row's urge listener.
        return mServiceApi.urgentClaimCase(docuNo, remark);
    }

    @Override
    public Flowable<TopResponse<CommonMessageBean>> fetchNotice(String docuNo) {
        return mServiceApi.getClaimsNoticeUrl(docuNo);
    }

    @Override
    public Flowable<TopResponse<ProductsRecommendVos>> fetchRecommend(String pageCode, String docuno) {
        return mServiceApi.getProductsRecommendList(pageCode, docuno);
    }
}
