/*
 * Retrofit declarations for the two multipart endpoints, each posting a prebuilt MultipartBody and
 * returning a Flowable of TopResponse with a JSONObject. PhotoUploader selects one by name, taken
 * from the last path segment of the upload URL.
 */
package com.dorlevo.http;

import com.alibaba.fastjson.JSONObject;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RunningUploadPhotoApi {
    /**
     * 运动图片上传接口
     */
    @POST("parkRun/run/uploadRunPhoto.json")
    Flowable<TopResponse<JSONObject>> uploadRunPhoto(@Body MultipartBody multipartBody);

    /**
     * 运动图片轨迹和用户数据上传
     */
    @POST("parkRun/run/uploadRunData.json")
    Flowable<TopResponse<JSONObject>> uploadRunData(@Body MultipartBody multipartBody);
}
