/*
 * Retrofit interface for fetching the user's already exchanged coupons one page at a time; its
 * single call posts form fields, and the caller subscribes to the returned Flowable for the
 * wrapped ExchangedCouponList.
 */
package com.pa.health.usercenter.api;

import com.base.nethelper.mock.MockHttp;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.usercenter.bean.ExchangedCouponList;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * @describe：已兑换服务api
 */
public interface ExchangedCouponApi {
    /**
     * All four arguments go to the server unchanged as the form fields listType, vitality,
     * pageSize and pageNo.
     */
    @MockHttp(enable = true, value = "userExchangedCouponList.json")
    @FormUrlEncoded
    @POST("paCard/api/userExchangedCouponList.json")
    Flowable<TopResponse<ExchangedCouponList>> getExchangedCouponList(@Field("listType") int listType,
                                                                 @Field("vitality") String vitality,
                                                                 @Field("pageSize") int pageSize,
                                                                 @Field("pageNo") int pageNo);
}
