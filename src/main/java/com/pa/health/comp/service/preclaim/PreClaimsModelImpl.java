/*
 * Fetches product recommendations through the ClaimApi service set up by BaseApiClient, passing
 * the request type through unchanged.
 */
package com.pa.health.comp.service.preclaim;

import com.base.mvp.BaseApiClient;
import com.pa.health.comp.service.api.ClaimApi;
import com.pa.health.lib.common.bean.ProductsRecommendVos;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class PreClaimsModelImpl extends BaseApiClient<ClaimApi> implements PreClaimsContract.PreClaimsModel {
    public PreClaimsModelImpl() {
        super(ClaimApi.class);
    }

    @Override
    public Flowable<TopResponse<ProductsRecommendVos>> fetchProductsRecommend(String claimsApplyType) {
        // The second argument is always sent as an empty string; only the type varies.
        return mServiceApi.getProductsRecommendList(claimsApplyType, "");
    }
}
