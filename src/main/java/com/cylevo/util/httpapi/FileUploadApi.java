package com.cylevo.util.httpapi;

import com.pa.health.lib.common.bean.TopResponse;
import com.cylevo.bean.EmptyBean;

import io.reactivex.d_2;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Posts the multipart body to appBuriedPoint.json, resolved against the base URL.
 */
public interface FileUploadApi {

    @POST("appBuriedPoint.json")
    d_2<TopResponse<EmptyBean>> appBuriedPoint(@Body MultipartBody multipartBody);

}
