/*
 * Retrofit declaration of the POST request that fetches an IOBS upload token as a Flowable.
 */
package com.pa.health.lib.photo.multipart;

import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import retrofit2.http.POST;

public interface IobsApi {

    @POST("brilliant-bot/bot/iobs/getData.json")
    Flowable<TopResponse<TokenBean>> fetchToken();
}
