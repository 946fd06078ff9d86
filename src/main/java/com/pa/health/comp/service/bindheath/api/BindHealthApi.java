/*
 * Declares two Retrofit POST endpoints, each returning an RxJava Flowable of a TopResponse
 * wrapper. One sends three form fields and yields a HealthQbUrlInfo; the other posts a
 * caller-built request body and yields a ClaimPageInfo.
 */
package com.pa.health.comp.service.bindheath.api;

import com.pa.health.comp.service.bean.ClaimPageInfo;
import com.pa.health.lib.common.bean.HealthQbUrlInfo;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 具体的查询任务
 */
public interface BindHealthApi {

    @FormUrlEncoded
    @POST("insurance/insurancePayment/baseAPI/getWalletUrl.json")
    Flowable<TopResponse<HealthQbUrlInfo>> getWalletUrl(@Field("entranceType") String entranceType,
                                                               @Field("blockBox") String blockBox,
                                                               @Field("nativeCallBack") String nativeCallBack);


    @POST("claims/claim/identificationPageInfo.json")
    Flowable<TopResponse<ClaimPageInfo>> getClaimPageInfo(@Body RequestBody token);

}
