/*
 * Declares the HTTP calls behind the common request feature: loading page configuration with or
 * without a type code, querying a retention popup, and adding an appointment. Each call posts its
 * arguments as form fields and returns a Flowable wrapping a TopResponse. CommonRequestModel
 * passes that Flowable on unchanged, and CommonRequestPresenterImpl subscribes to it, so
 * Retrofit's RxJava adapter sends nothing until that subscription.
 */
package com.base.commonrequest;

import com.alibaba.fastjson.JSONObject;
import com.base.commonrequest.staydialog.StayDialogResBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Both config methods post to the same path, and fetchConfigWithType only adds the typeCode field.
 * The paths have no leading slash, so Retrofit resolves them against the base URL of the client
 * that builds this interface.
 */
public interface CommonRequestApi  {



    /**
     * 获取全局配置
     */
    @FormUrlEncoded
    @POST("GalaxyAppServer/api/normalConfig/get/config")
    Flowable<TopResponse<JSONObject>> fetchConfig(@Field("pageCode") String pageCode,
                                                                @Field("sceneCodes") String sceneCodes);

    /**
     * 获取全局配置
     */
    @FormUrlEncoded
    @POST("GalaxyAppServer/api/normalConfig/get/config")
    Flowable<TopResponse<JSONObject>> fetchConfigWithType(@Field("pageCode") String pageCode,
                                                                        @Field("sceneCodes") String sceneCodes,
                                                                        @Field("typeCode") String typeCode);

    /**
     * 获取挽留弹窗
     */
    @FormUrlEncoded
    @POST("platformWapi/popUpConfig/query")
    Flowable<TopResponse<StayDialogResBean>> queryStayDialog(@Field("pageCode") String pageCode,
                                                                           @Field("insId") String insId);

    /**
     * 提交预约信息
     */
    @FormUrlEncoded
    @POST("data-clue/datacore-api/appoint/add")
    Flowable<TopResponse<Object>> submitAppointment(@Field("realName") String realName,
                                                                    @Field("sex") String sex,
                                                                    @Field("phone") String phone,
                                                                    @Field("phoneCode") String phoneCode,
                                                                    @Field("clueType") String clueType,
                                                                    @Field("clueSource") String clueSource,
                                                                    @Field("clueGrade") String clueGrade,
                                                                    @Field("insId") String insId,
                                                                    @Field("insuranceName") String insuranceName);
}
