package com.pa.health.tabmine.feedback;

import com.google.gson.k;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.d_2;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UpStepLogFileApi {

    String Method_Name = "uploadLog";

    /**
     * The path is relative to the Retrofit base URL, and the zipped log is sent as a multipart
     * body.
     */
    @POST("collectionLog/uploadLog.json")
    d_2<TopResponse<k>> uploadLog(@Body MultipartBody body);

}
