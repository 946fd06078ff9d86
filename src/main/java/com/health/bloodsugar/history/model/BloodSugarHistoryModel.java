package com.health.bloodsugar.history.model;

import com.base.mvp.BaseApiClient;
import com.health.bean.HealthBloodSugarHistoryBean;
import com.health.bloodsugar.model.BloodSugarApi;
import com.health.bloodsugar.history.present.BloodSugarHistoryContract.HistoryModel;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.d_2;

public class BloodSugarHistoryModel extends BaseApiClient<BloodSugarApi>
        implements HistoryModel {
    public BloodSugarHistoryModel() {
        super(BloodSugarApi.class);
    }

    @Override
    public d_2<TopResponse<HealthBloodSugarHistoryBean>> fetchHistory(int pageNo) {
        // 每页20条
        return mServiceApi.fetchHistory(pageNo, 20);
    }
}
