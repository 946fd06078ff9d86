/*
 * Implements the arrears model by delegating each call to the ClaimApi service that BaseApiClient
 * builds from the class passed to its constructor. Each method returns the API's Flowable as it
 * is, with no mapping or caching. Subscribing and threading are left to the caller.
 */
package com.pa.health.comp.service.preclaim.prearrears;

import com.base.mvp.BaseApiClient;
import com.pa.health.comp.service.api.ClaimApi;
import com.pa.health.comp.service.bean.ClaimsCommonAdvertList;
import com.pa.health.comp.service.bean.PreClaimsArrearsInfo;
import com.pa.health.comp.service.bean.RepayRecordListBean;
import com.pa.health.lib.common.bean.ProductsRecommendVos;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

/**
 * 预赔我的赔款和赔款记录
 */
public class PreArrearsModelImpl extends BaseApiClient<ClaimApi> implements PreArrearsContract.PreArrearsModel {
    public PreArrearsModelImpl() {
        super(ClaimApi.class);
    }

    @Override
    public Flowable<TopResponse<PreClaimsArrearsInfo>> getPreClaimsArrears(String customerNo, String insureNo) {
        // The arrears query maps onto the debt-records endpoint and keeps the argument order.
        return mServiceApi.getDebtRecords(customerNo, insureNo);
    }

    @Override
    public Flowable<TopResponse<RepayRecordListBean>> getRepayRecordList(String customerNo, String insureNo) {
        // Repayment records go to the repay-records endpoint with the same two arguments.
        return mServiceApi.getRepayRecords(customerNo, insureNo);
    }


    @Override
    public Flowable<TopResponse<ClaimsCommonAdvertList>> getClaimsCommonAdvert(String objectValue) {
        return mServiceApi.getCommonAdvertList(objectValue);
    }


    @Override
    public Flowable<TopResponse<ProductsRecommendVos>> getProductsRecommend(String accountCode) {
        // Only the account code varies here; the endpoint's second argument is fixed.
        return mServiceApi.getProductsRecommendList(accountCode, "");
    }
}
