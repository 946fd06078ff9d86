/*
 * Supplies the run home screen's network data through the HealthDataApi service of the base
 * client. fetchRunData posts an empty form body, and fetchAdvertising requests the operation
 * position with three fixed arguments.
 */
package com.health.exercise.run;

import com.base.mvp.BaseApiClient;
import com.health.api.HealthDataApi;
import com.health.bean.ExerciseAdvertisingBean;
import com.health.bean.RunBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import okhttp3.FormBody;

/**
 * 运动达人 首页M层逻辑
 */

public class RunModelImpl extends BaseApiClient<HealthDataApi> implements RunContract.RunModel {

    /**
     * Package-private: RunPresenterImpl creates it.
     */
    RunModelImpl() {
        super(HealthDataApi.class);
    }

    /**
     * 获取运动达人首页数据
     */
    @Override
    public Flowable<TopResponse<RunBean>> fetchRunData() {
        FormBody.Builder builder = new FormBody.Builder();
        // The form has no fields, so the request sends an empty body.
        FormBody formBody = builder.build();
        return mServiceApi.getRunHomeData(formBody);
    }

    @Override
    public Flowable<TopResponse<ExerciseAdvertisingBean>> fetchAdvertising() {
        return mServiceApi.getOperationPosition(4,2,2);
    }
}
