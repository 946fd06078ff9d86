/*
 * Backs the router model with IntegralRouterApi. The constructor hands the API type to
 * BaseApiClient, and getDomainDistrict returns the service's Flowable unchanged.
 */
package com.pa.health.usercenter.integral.integralrouter;

import com.base.mvp.BaseApiClient;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.usercenter.bean.UpGradeInfoBean;

import io.reactivex.Flowable;

public class IntegralRouterModelImpl extends BaseApiClient<IntegralRouterApi> implements IntegralRouterContract.IntegralRouterModel {
    public IntegralRouterModelImpl(Class<IntegralRouterApi> apiClass) {
        super(apiClass);
    }

    @Override
    public Flowable<TopResponse<UpGradeInfoBean>> getDomainDistrict() {
        return mServiceApi.getDomainDistrict();
    }
}
