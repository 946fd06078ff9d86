/*
 * Implements the model by handing each fetch straight to the ClaimApi service inherited from
 * BaseApiClient and returning its Flowable unchanged. Nothing here subscribes to the stream, so
 * threading and subscription are left to the caller.
 */
package com.pa.health.comp.service.apply.prelicensing;

import com.base.mvp.BaseApiClient;
import com.pa.health.comp.service.api.ClaimApi;
import com.pa.health.comp.service.bean.ClaimsCommonAdvertList;
import com.pa.health.lib.common.bean.PreAuthorizePolicyList;
import com.pa.health.lib.common.bean.ProductsRecommendVos;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class PreLicensingModelImpl extends BaseApiClient<ClaimApi>
        implements PreLicensingContract.PreLicensingModel {

    public PreLicensingModelImpl() {
        // The class literal given to the base constructor matches the ClaimApi type argument that
        // mServiceApi is typed by.
        super(ClaimApi.class);
    }

    @Override
    public Flowable<TopResponse<PreAuthorizePolicyList>> fetchPolicyList(String customerId) {
        // The second argument is the fixed string "2" for every customer, so callers of
        // fetchPolicyList cannot vary it.
        return mServiceApi.getPreAuthorizePolicyList(customerId, "2");
    }

    @Override
    public Flowable<TopResponse<ClaimsCommonAdvertList>> fetchAdvertList(String customerId) {
        return mServiceApi.getCommonAdvertList(customerId);
    }

    @Override
    public Flowable<TopResponse<ProductsRecommendVos>> fetchRecommendProducts(String customerId) {
        return mServiceApi.getProductsRecommendList(customerId, "");
    }
}
