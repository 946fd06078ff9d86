/*
 * Declares Retrofit POST calls for exercise, sleep, heart-rate, weight and blood-pressure data,
 * each returning an RxJava Flowable of a TopResponse. They cover home-page summaries, paged
 * history lists, device syncing, uploads, VDP device authorisation and an operation-position
 * lookup. The methods share no state, and a Flowable sends its request only when it is subscribed.
 * The four history lists page through pageNo and pageSize. The calls that carry data pass it as
 * one string field, such as uploadData, userDeviceList or stepVoListJsonStr, or as a ready
 * RequestBody. Where @MockHttp appears, enable is true except on getWalkHomeData and
 * getOperationPosition.
 */
package com.health.api;

import com.alibaba.fastjson.JSONObject;
import com.base.nethelper.mock.MockHttp;
import com.health.bean.BindingDeviceObtainCouponBean;
import com.health.bean.BloodPressureBean;
import com.health.bean.BloodPressureHistoryBean;
import com.health.bean.ExerciseAdvertisingBean;
import com.health.bean.HealthSleepBean;
import com.health.bean.HealthWalkBean;
import com.health.bean.HealthWeightBean;
import com.health.bean.HealthWeightHistoryBean;
import com.health.bean.HeartBean;
import com.health.bean.HeartRankBean;
import com.health.bean.RecordBloodPressureSugarSuccessBean;
import com.health.bean.RunBean;
import com.health.bean.SancunWishBean;
import com.health.bean.ShareHealthQuestionBean;
import com.health.bean.SleepHistoryBean;
import com.health.bean.SyncDeviceBean;
import com.health.bean.VdpDeviceListBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 运动，睡眠，心率请求
 *
 */

public interface HealthDataApi {

    /***
     * 步行首页数据
     */
    @MockHttp(enable = false, value = "walkHomeData.json")
    @POST("health/credit/sportsMan/walkHomeData.json")
    Flowable<TopResponse<HealthWalkBean>> getWalkHomeData(@Body RequestBody body);

    /***
     * 跑步首页数据
     */
    @MockHttp(enable = true, value = "runHomeData.json")
    @POST("health/credit/sportsMan/runHomeData.json")
    Flowable<TopResponse<RunBean>> getRunHomeData(@Body RequestBody body);

    /***
     * 心率首页数据
     */
    @MockHttp(enable = true, value = "heartRateHomeData.json")
    @POST("health/credit/sportsMan/heartRateHomeData.json")
    Flowable<TopResponse<HeartBean>> getHeartRateHomeData(@Body RequestBody body);


    /**
     * 查询运动广告
     */
    @MockHttp(enable = false, value = "operationPosition.json")
    @FormUrlEncoded
    @POST("operationSupport/operationPosition.json")
    Flowable<TopResponse<ExerciseAdvertisingBean>> getOperationPosition(@Field("position") int position,
            @Field("positionConfigId") int positionConfigId, @Field("bindingStatus") int bindingStatus);

    /**
     * 获取VDP授权URL
     */
    @FormUrlEncoded
    @POST("health/paicVdp/devices/tenant/39/oauthUrl")
    Flowable<TopResponse<JSONObject>> getVdpOauthUrl(@Field("partnerSystemId") String partnerSystemId);
    /**
     * 同步设备数据
     */
    @FormUrlEncoded
    @POST("health/credit/record/syncDeviceData.json")
    Flowable<TopResponse<SyncDeviceBean>> syncDeviceData(@Field("blackBox") String blackBox, @Field("blackBoxType") String blackBoxType);
    /**
     * 上传体重信息
     */
    @FormUrlEncoded
    @POST("health/paicVdp/data/tenant/39/weight/partnerSystem/1")
    Flowable<TopResponse<JSONObject>> uploadWeightData(@Field("uploadData") String uploadData, @Field("blackBox") String blackBox, @Field("blackBoxType") String blackBoxType);
    /**
     * 申请VDP令牌
     */

    @FormUrlEncoded
    @POST("health/paicVdp/devices/tenant/39/applyToken")
    Flowable<TopResponse<JSONObject>> applyVdpToken(@Field("code") String code, @Field("referer") String referer,
                                                      @Field("blackBox") String blackBox,
                                                      @Field("blackBoxType") String blackBoxType);
    /**
     * 同步步数和体重
     */
    @MockHttp(enable = true, value = "syncStepAndWeight.json")
    @FormUrlEncoded
    @POST("stepAssistant/step/syncStepAndWeight.json")
    Flowable<TopResponse<BindingDeviceObtainCouponBean>> syncStepAndWeight(@Field("joinChannel") String joinChannel,
                                                                      @Field("stepVoListJsonStr") String stepJsonString,
                                                                      @Field("requestKeyNote") String requestKeyNote,
                                                                      @Field("blackBox") String blackBox,
                                                                      @Field("blackBoxType") String blackBoxType);
    /**
     * 同步步数来源
     */
    @MockHttp(enable = true, value = "syncStepAndWeight.json")
    @FormUrlEncoded
    @POST("stepAssistant/step/syncStepSource.json")
    Flowable<TopResponse<BindingDeviceObtainCouponBean>> syncStepSource(@Field("joinChannel") String joinChannel,
                                                                   @Field("stepVoListJsonStr") String stepJsonString,
                                                                   @Field("requestKeyNote") String requestKeyNote);

    /***
     * 查询体重首页数据
     */
    @MockHttp(enable = true, value = "getHealthWeightInfo.json")
    @FormUrlEncoded
    @POST("health/credit/creditTask/weightHomeData.json")
    Flowable<TopResponse<HealthWeightBean>> getWeightHomeData(@Field("taskDevice") int taskDevice);

    /**
     * 上传睡眠数据
     */
    @POST("health/paicVdp/data/tenant/39/sleepClockIn/partnerSystem/1")
    Flowable<TopResponse<JSONObject>> uploadSleepClockIn(@Body RequestBody body);

    /***
     * 查询睡觉首页数据
     */
    @MockHttp(enable = true, value = "healthSleep.json")
    @POST("health/credit/creditTask/sleepHomeData.json")
    Flowable<TopResponse<HealthSleepBean>> getSleepHomeData(@Body RequestBody body);

    /**
     * 查询体重记录列表
     */
    @MockHttp(enable = true, value = "healthWeightHistory.json")
    @FormUrlEncoded
    @POST("health/credit/record/queryWeightHistoryList.json")
    Flowable<TopResponse<HealthWeightHistoryBean>> queryWeightHistoryList(@Field("pageNo") int pageNo,
                                                                     @Field("pageSize") int pageSize);

    /**
     * 上报用户设备记录
     */
    @FormUrlEncoded
    @POST("health/credit/sportsMan/userDeviceRecord")
    Flowable<TopResponse<JSONObject>> uploadUserDeviceRecord(@Field("userDeviceList") String userDeviceList);

    /**
     * VDP, 查询设备列表
     */
    @FormUrlEncoded
    @POST("health/paicVdp/devices/tenant/39/list")
    Flowable<TopResponse<VdpDeviceListBean>> queryVdpDeviceList(@Field("blackBox") String blackBox,
                                                                     @Field("blackBoxType") String blackBoxType);

    /**
     * VDP, 上报血压数据
     */
    @FormUrlEncoded
    @POST("health/paicVdp/data/tenant/39/bloodPressure/partnerSystem/1")
    Flowable<TopResponse<RecordBloodPressureSugarSuccessBean>> uploadBloodPressureData(@Field("uploadData") String uploadData,
                                                     @Field("blackBox") String blackBox,
                                                     @Field("blackBoxType") String blackBoxType);

    /**
     * 查询睡眠历史列表
     */
     @FormUrlEncoded
     @POST("health/credit/record/querySleepHistoryList")
     Flowable<TopResponse<SleepHistoryBean>> querySleepHistoryList(@Field("pageNo") int pageNo,
                                                              @Field("pageSize") int pageSize);

    /**
     * 查询心率历史列表
     */
    @MockHttp(enable = true, value = "queryHeartRateHistoryList.json")
    @FormUrlEncoded
    @POST("health/credit/record/queryHeartRateHistoryList.json")
    Flowable<TopResponse<HeartRankBean>> queryHeartRateHistoryList(@Field("pageNo") int pageNo,
                                        @Field("pageSize") int pageSize);

    /**
     * 查询血压数据
     */
    @MockHttp(enable = true, value = "healthBloodPressure.json")
    @FormUrlEncoded
    @POST("health/credit/creditTask/bloodPressureHomeData.json")
    Flowable<TopResponse<BloodPressureBean>> getBloodPressureHomeData(@Field("taskDevice") int taskDevice);

    /**
     * 查询血压历史记录
     */
    @MockHttp(enable = true, value = "healthBloodPressureHistory.json")
    @FormUrlEncoded
    @POST("health/credit/record/queryBloodPressureHistoryList.json")
    Flowable<TopResponse<BloodPressureHistoryBean>> queryBloodPressureHistoryList(@Field("pageNo") int pageNo,
                                                                             @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("helloRun/club/task/shareQuestion.json")
    Flowable<TopResponse<ShareHealthQuestionBean>> getShareQuestion(
            @Field("taskId") String taskId);

    @POST("helloRun/club/sancun/getSancunWishData.json")
    Flowable<TopResponse<SancunWishBean>> getSancunWishData(@Body RequestBody requestBody);

}
