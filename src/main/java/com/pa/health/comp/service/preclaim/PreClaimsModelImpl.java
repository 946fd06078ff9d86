package com.pa.health.comp.service.preclaim;

import com.base.mvp.BaseApiClient;
import com.pa.health.comp.service.api.ClaimApi;
import com.pa.health.lib.common.bean.ProductsRecommendVos;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.d_2;

public class PreClaimsModelImpl extends BaseApiClient<ClaimApi> implements PreClaimsContract.PreClaimsModel {
    public PreClaimsModelImpl() {
        super(ClaimApi.class);
    }

    @Override
    public d_2<TopResponse<ProductsRecommendVos>> fetchProductsRecommend(String claimsApplyType) {
        // Only the recommend type varies. The second request argument is always an empty string.
        return mServiceApi.getProductsRecommendList(claimsApplyType, "");
    }
}
