/*
 * Builds one history page request through the base client's BloodSugarApi service, always asking
 * for 20 rows. It returns the Flowable unsubscribed, and the presenter subscribes to it.
 */
package com.health.bloodsugar.history.model;

import com.base.mvp.BaseApiClient;
import com.health.bean.HealthBloodSugarHistoryBean;
import com.health.bloodsugar.model.BloodSugarApi;
import com.health.bloodsugar.history.present.BloodSugarHistoryContract.HistoryModel;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class BloodSugarHistoryModel extends BaseApiClient<BloodSugarApi>
        implements HistoryModel {
    public BloodSugarHistoryModel() {
        super(BloodSugarApi.class);
    }

    /**
     * pageNo is passed to the service unchanged.
     */
    @Override
    public Flowable<TopResponse<HealthBloodSugarHistoryBean>> fetchHistory(int pageNo) {
        // 每页20条
        return mServiceApi.fetchHistory(pageNo, 20);
    }
}
