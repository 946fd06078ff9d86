/*
 * Retrofit declaration of one POST endpoint whose body is any RequestBody and whose reply arrives
 * as a Flowable of a TopResponse wrapping HealthCreditOpenCheckBean.
 */
package com.health.credit.onekeyopen.healthcheck;

import com.base.nethelper.mock.MockHttp;
import com.health.bean.HealthCreditOpenCheckBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The relative path resolves under the Retrofit base URL; the MockHttp annotation names a local
 * JSON file with enable set to true.
 */
public interface HealthCreditCheckApi {

//    /health/credit/totalCreditData/judgeHealthPagePopup.json
    @MockHttp(enable = true,value = "mock/judgeHealthPagePopup.json")
    @POST("health/credit/totalCreditData/judgeHealthPagePopup.json")
    Flowable<TopResponse<HealthCreditOpenCheckBean>> judgeHealthPagePopup(@Body RequestBody jsonBody);
}
