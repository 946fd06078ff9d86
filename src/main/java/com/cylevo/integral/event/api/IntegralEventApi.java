/*
 * Retrofit interface: postEvent sends the given body as a POST to integralEvent.json, relative to
 * the client's base URL, and emits the parsed response.
 */
package com.cylevo.integral.event.api;

import com.pa.health.lib.common.bean.IntegralEvent;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IntegralEventApi {

    @POST("integralEvent.json")
    Flowable<TopResponse<IntegralEvent>> postEvent(@Body RequestBody reuest);
}
