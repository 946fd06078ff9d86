/*
 * Retrofit service with one parameterless POST that returns the upgrade info as a Flowable of
 * TopResponse.
 */
package com.pa.health.usercenter.integral.integralrouter;

import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.usercenter.bean.UpGradeInfoBean;

import io.reactivex.Flowable;

import retrofit2.http.POST;

public interface IntegralRouterApi{

    @POST("/mapi/domain/account/domainDistrict")
    Flowable<TopResponse<UpGradeInfoBean>> getDomainDistrict();
}
