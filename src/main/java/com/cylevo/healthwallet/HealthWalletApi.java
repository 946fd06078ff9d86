/*
 * Retrofit declaration of the account-info query: a POST to a relative path with a caller-built
 * body, returning a Flowable of the wrapped HealthQbOpenInfo.
 */
package com.cylevo.healthwallet;

import com.pa.health.lib.common.bean.HealthQbOpenInfo;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface HealthWalletApi {
    @POST("insurance/insurancePayment/baseAPI/queryUserAccountInfo.json")
    Flowable<TopResponse<HealthQbOpenInfo>> queryAccountInfo(@Body RequestBody requestBody);
}
