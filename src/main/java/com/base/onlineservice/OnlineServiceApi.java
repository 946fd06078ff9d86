/*
 * Retrofit service interface declaring two form-encoded POST endpoints. Each endpoint returns a
 * Flowable of TopResponse wrapping its result bean: the channel check yields UBean and the link
 * query yields OnlineServiceInfo.
 */
package com.base.onlineservice;

import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Java parameter names differ from the form fields sent: label1 goes out as position, second as
 * pageCode, type as productId and insuranceId as insId.
 */
public interface OnlineServiceApi {

    /**
     * @desc 检测一键呼叫新老通道
     */
    @FormUrlEncoded
    @POST("brilliant-bot/bot/channel.json")
    Flowable<TopResponse<UBean>> fetchChannel(@Field("first") String first,
                                       @Field("second") String second,
                                       @Field("third") String third);

    /**
     * @desc 查询一键呼叫的跳链URL
     */
    @FormUrlEncoded
    @POST("brilliant-bot/bot/serviceOnLine")
    Flowable<TopResponse<OnlineServiceInfo>> fetchServiceInfo(@Field("position") String label1,
                                                       @Field("entrance") String entrance,
                                                       @Field("pageCode") String second,
                                                       @Field("productId") String type,
                                                       @Field("insId") String insuranceId);

}
