package com.cylevo.integral.event.api;

import com.pa.health.lib.common.bean.IntegralEvent;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.d_2;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IntegralEventApi {

    /**
     * The path is relative to the client's base URL, and the body is the form built by
     * IntegralEventPresenter.
     */
    @POST("integralEvent.json")
    d_2<TopResponse<IntegralEvent>> postEvent(@Body RequestBody reuest);
}
