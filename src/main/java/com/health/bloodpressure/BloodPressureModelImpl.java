/*
 * Fetches the page data by passing the flag straight to HealthDataApi.getBloodPressureHomeData,
 * using the mServiceApi that BaseApiClient supplies for HealthDataApi.class.
 */
package com.health.bloodpressure;

import com.base.mvp.BaseApiClient;
import com.health.api.HealthDataApi;
import com.health.bean.BloodPressureBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class BloodPressureModelImpl extends BaseApiClient<HealthDataApi> implements BloodPressureContract.Model{

    BloodPressureModelImpl() {
        super(HealthDataApi.class);
    }

    @Override
    public Flowable<TopResponse<BloodPressureBean>> fetchBloodPressure(int flag) {
        return mServiceApi.getBloodPressureHomeData(flag);
    }
}
