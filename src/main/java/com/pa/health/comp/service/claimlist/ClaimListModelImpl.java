/*
 * Fetches one page of claim records through ClaimApi; the third argument is passed through
 * unchanged, and a fixed "2" is appended as the last argument.
 */
package com.pa.health.comp.service.claimlist;

import com.base.mvp.BaseApiClient;
import com.pa.health.comp.service.api.ClaimApi;
import com.pa.health.comp.service.bean.ClaimListModel;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class ClaimListModelImpl extends BaseApiClient<ClaimApi> implements ClaimListContract.Model {

    public ClaimListModelImpl() {
        super(ClaimApi.class);
    }

    @Override
    public Flowable<TopResponse<ClaimListModel>> requestClaimList(String pageNo, String claimType, String status) {
        return mServiceApi.getClaimRecordList(pageNo,claimType,status,"2");
    }
}
