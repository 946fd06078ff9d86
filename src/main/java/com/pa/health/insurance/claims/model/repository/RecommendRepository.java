/*
 * Implements the recommendation model by forwarding type and name unchanged to
 * ClaimsApi.getRecommendProducts and returning its Flowable.
 */
package com.pa.health.insurance.claims.model.repository;

import com.pa.health.insurance.claims.contract.RecommendContract;
import com.pa.health.insurance.claims.model.api.ClaimsApi;
import com.pa.health.lib.common.bean.ProductsRecommendVos;
import com.pa.health.lib.common.bean.TopResponse;

import com.base.mvp.BaseApiClient;

import io.reactivex.Flowable;

public class RecommendRepository extends BaseApiClient<ClaimsApi> implements RecommendContract.RecommendModel {

    public RecommendRepository() {
        super(ClaimsApi.class);
    }

    @Override
    public Flowable<TopResponse<ProductsRecommendVos>> loadProductsRecommend(String type, String name) {
        // No caching or validation happens here; the Flowable from ClaimsApi is returned as is.
        return mServiceApi.getRecommendProducts(type, name);
    }
}
