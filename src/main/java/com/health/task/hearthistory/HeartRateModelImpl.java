/*
 * Supplies heart-rate history pages from the health data API, passing the page number through with
 * a fixed size of 10 records per page.
 */
package com.health.task.hearthistory;

import com.base.mvp.BaseApiClient;
import com.health.api.HealthDataApi;
import com.health.bean.HeartRankBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class HeartRateModelImpl extends BaseApiClient<HealthDataApi> implements HeartRateContract.HeartRateModel {

    HeartRateModelImpl() {
        super(HealthDataApi.class);
    }

    @Override
    public Flowable<TopResponse<HeartRankBean>> requestHeartRank(int pageNo) {
        return mServiceApi.queryHeartRateHistoryList(pageNo, 10);
    }
}
