/*
 * Adapts the contract's model calls to the ClaimApi service held by BaseApiClient, returning the
 * API Flowables unchanged so the presenter subscribes and handles results and errors.
 */
package com.pa.health.comp.service.membercard.repaymentlist;

import com.base.mvp.BaseApiClient;
import com.pa.health.comp.service.api.ClaimApi;
import com.pa.health.comp.service.bean.ClaimsCommonAdvertList;
import com.pa.health.comp.service.bean.RepayPdfInfo;
import com.pa.health.comp.service.bean.RepaymentInfo;
import com.pa.health.lib.common.bean.ProductsRecommendVos;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class RepaymentModelImpl extends BaseApiClient<ClaimApi>
        implements RepaymentContract.RepaymentModel {

    public RepaymentModelImpl() {
        super(ClaimApi.class);
    }

    @Override
    public Flowable<TopResponse<RepaymentInfo>> getRepaymentList(String memberCardNo, String customerName, int pageIndex, int pageSize) {
        // The API takes page index and size as strings, so 1 and 10 are sent as "1" and "10".
        return mServiceApi.getWaitRepays(memberCardNo, customerName, String.valueOf(pageIndex), String.valueOf(pageSize));
    }

    @Override
    public Flowable<TopResponse<RepayPdfInfo>> getRepayPdfInfo(String docNo) {
        return mServiceApi.getRepayNotice(docNo);
    }

    @Override
    public Flowable<TopResponse<ClaimsCommonAdvertList>> getClaimsAdvertList(String type) {
        return mServiceApi.getCommonAdvertList(type);
    }

    @Override
    public Flowable<TopResponse<ProductsRecommendVos>> getProductsRecommend(String productType) {
        // The second API argument is always passed as an empty string.
        return mServiceApi.getProductsRecommendList(productType,"");
    }
}
