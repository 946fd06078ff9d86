/*
 * Fetches product recommendations through ClaimApi, the API type the base client is constructed
 * with.
 */
package com.pa.health.comp.service.apply.preseedoctor;

import com.base.mvp.BaseApiClient;
import com.pa.health.comp.service.api.ClaimApi;
import com.pa.health.comp.service.bean.ProductRecommend;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class RecommendModelImpl extends BaseApiClient<ClaimApi> implements RecommendContract.RecommendModel {

    public RecommendModelImpl() {
        super(ClaimApi.class);
    }

    @Override
    public Flowable<TopResponse<ProductRecommend>> requestRecommend(String productType) {
        // The first argument is always "3"; only the product type passed by the caller varies.
        return mServiceApi.getProductRecommend("3",productType);
    }
}
