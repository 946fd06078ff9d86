/*
 * Retrofit endpoint that POSTs a multipart body to collectionLog/uploadLog.json, relative to the
 * service base URL, and emits the JSON response wrapped in TopResponse as a Flowable.
 */
package com.pa.health.tabmine.feedback;

import com.google.gson.JsonObject;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UpStepLogFileApi {

    String Method_Name = "uploadLog";

    @POST("collectionLog/uploadLog.json")
    Flowable<TopResponse<JsonObject>> uploadLog(@Body MultipartBody body);

}
