/*
 * Implements the detail model as a thin pass-through to ClaimsApi: getRecordDetail returns a
 * claim's details by applyId, and getWalletUrl returns the wallet link. Each Flowable is returned
 * unchanged.
 */
package com.pa.health.insurance.claims.model.repository;

import com.pa.health.insurance.claims.contract.DetailContract;
import com.pa.health.insurance.claims.model.api.ClaimsApi;
import com.pa.health.lib.common.bean.HealthQbUrlInfo;
import com.pa.health.lib.common.bean.TopResponse;
import com.cylevo.bean.ClaimDetailInfo;

import com.base.mvp.BaseApiClient;

import io.reactivex.Flowable;

public class DetailRepository extends BaseApiClient<ClaimsApi> implements DetailContract.DetailModel {

    public DetailRepository() {
        super(ClaimsApi.class);
    }

    @Override
    public Flowable<TopResponse<ClaimDetailInfo>> loadExpenseDetail(String applyId) {
        return mServiceApi.getRecordDetail(applyId);
    }

    @Override
    public Flowable<TopResponse<HealthQbUrlInfo>> loadWalletUrl(String applyId, String customerNo, String invoiceNo) {
        // The arguments keep the contract's order of applyId, customerNo, invoiceNo; swapping two
        // here would put them in the wrong slots.
        return mServiceApi.getWalletUrl(applyId, customerNo, invoiceNo);
    }
}
