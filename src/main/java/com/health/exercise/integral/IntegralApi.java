/*
 * Retrofit declaration of two form-encoded POST endpoints: one fetches the claim prompt for a
 * healthParentCode, and the other claims points with the same code plus blackBox.
 */
package com.health.exercise.integral;

import com.base.nethelper.mock.MockHttp;
import com.health.exercise.integral.bean.HealthQueryIntegralBean;
import com.health.exercise.integral.bean.HealthRecIntegralBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IntegralApi {

    /**
     * Mocking is switched off by enable = false; both methods name the same mock file.
     */
    @MockHttp(value = "mock/healthRecIntegral.json", enable = false)
    @FormUrlEncoded
    @POST("healthTask/getDrawIntegration.json")
    Flowable<TopResponse<HealthQueryIntegralBean>> queryIntegral(@Field("healthParentCode") String healthParentCode);


    @MockHttp(value = "mock/healthRecIntegral.json", enable = false)
    @FormUrlEncoded
    @POST("healthTask/drawIntegration.json")
    Flowable<TopResponse<HealthRecIntegralBean>> drawIntegral(@Field("healthParentCode") String healthParentCode, @Field("blackBox") String blackBox);
}
