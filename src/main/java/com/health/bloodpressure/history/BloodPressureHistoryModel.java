/*
 * Fetches one page of history through the HealthDataApi service that BaseApiClient builds from the
 * interface class and stores in mServiceApi.
 */
package com.health.bloodpressure.history;

import com.base.mvp.BaseApiClient;
import com.health.api.HealthDataApi;
import com.health.bean.BloodPressureHistoryBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class BloodPressureHistoryModel extends BaseApiClient<HealthDataApi>
        implements BloodPressureHistoryContract.Model {

    BloodPressureHistoryModel() {
        super(HealthDataApi.class);
    }

    @Override
    public Flowable<TopResponse<BloodPressureHistoryBean>> requestHistory(int pageNo) {
        // Passes the requested page together with the fixed value 20 for every page.
        return mServiceApi.queryBloodPressureHistoryList(pageNo, 20);
    }
}
