/*
 * Implements the claim list model by passing the page number and page size straight to
 * ClaimsApi.getRecordList and returning its Flowable.
 */
package com.pa.health.insurance.claims.model.repository;

import com.pa.health.insurance.claims.contract.ClaimListContract;
import com.pa.health.insurance.claims.model.api.ClaimsApi;
import com.pa.health.insurance.claims.model.entity.ClaimListResponse;
import com.pa.health.lib.common.bean.TopResponse;

import com.base.mvp.BaseApiClient;

import io.reactivex.Flowable;

public class ClaimListRepository extends BaseApiClient<ClaimsApi> implements ClaimListContract.ClaimListModel2 {

    public ClaimListRepository() {
        super(ClaimsApi.class);
    }

    @Override
    public Flowable<TopResponse<ClaimListResponse>> loadClaimList(int currentPageNum, int pageSize) {
        // There are no range checks, so zero or negative values are sent as given.
        return mServiceApi.getRecordList(currentPageNum, pageSize);
    }

}
