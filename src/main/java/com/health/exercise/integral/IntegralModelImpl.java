/*
 * Forwards both requests to mServiceApi, the IntegralApi instance the base class provides for the
 * class passed to super.
 */
package com.health.exercise.integral;

import android.text.TextUtils;

import com.base.mvp.BaseApiClient;
import com.health.exercise.integral.bean.HealthQueryIntegralBean;
import com.health.exercise.integral.bean.HealthRecIntegralBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

/**
 * 领取积分
 */
public class IntegralModelImpl extends BaseApiClient<IntegralApi> implements IntegralContract.IntegralModel {
    public IntegralModelImpl() {
        super(IntegralApi.class);
    }

    @Override
    public Flowable<TopResponse<HealthQueryIntegralBean>> queryIntegral(String healthParentCode) {
        return mServiceApi.queryIntegral(healthParentCode);
    }

    @Override
    public Flowable<TopResponse<HealthRecIntegralBean>> drawIntegral(String healthParentCode, String blackBox) {
        // A null or empty blackBox is sent as an empty string, since TextUtils.isEmpty treats both
        // alike.
        return mServiceApi.drawIntegral(healthParentCode, TextUtils.isEmpty(blackBox) ? "" : blackBox);
    }


}
