/*
 * Fetches one page of sleep history through the HealthDataApi service held by BaseApiClient,
 * asking for 10 records per page on every call.
 */
package com.health.sleep.history;

import com.base.mvp.BaseApiClient;
import com.health.api.HealthDataApi;
import com.health.bean.SleepHistoryBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class SleepHistoryModelImpl extends BaseApiClient<HealthDataApi> implements SleepHistoryContract.SleepHistoryModel{
    SleepHistoryModelImpl() {
        super(HealthDataApi.class);
    }

    @Override
    public Flowable<TopResponse<SleepHistoryBean>> requestSleepHistory(int pageNo) {
        return mServiceApi.querySleepHistoryList(pageNo,10);
    }

}
