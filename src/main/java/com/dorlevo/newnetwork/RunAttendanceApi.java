/*
 * Declares the Retrofit endpoint that posts one running checkpoint as a form-encoded body and
 * returns the wrapped JSON reply as a Flowable.
 */
package com.dorlevo.newnetwork;

import com.alibaba.fastjson.JSONObject;
import com.base.nethelper.mock.MockHttp;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

interface RunAttendanceApi {
    @MockHttp(enable = true,value = "runAttendance.json")
    @FormUrlEncoded
    @POST("parkRun/run/runAttendance.json")
    Flowable<TopResponse<JSONObject>> runAttendance(
            @Field("runningUuid") String runningUuid,
            @Field("attendanceCode") String attendanceCode,
            @Field("runningDate") String runningDate,
            @Field("runningStartTime") String runningStartTime,
            @Field("runningEndTime") String runningEndTime,
            @Field("runningLength")String runningLength,
            @Field("runningSpeed") String runningSpeed,
            @Field("runningUseTime")String runningUseTime,
            @Field("runningConsume") String runningConsume,
            @Field("runningType") String runningType,
            @Field("runningProvince") String runningProvince,
            @Field("runningCity") String runningCity,
            @Field("runningStep") String runningStep,
            @Field("depParkrunData") String depParkrunData
    );

}
