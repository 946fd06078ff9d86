/*
 * Retrofit endpoint that POSTs a prebuilt multipart body to appBuriedPoint.json and emits the
 * reply as a TopResponse typed with EmptyBean.
 */
package com.cylevo.util.httpapi;

import com.pa.health.lib.common.bean.TopResponse;
import com.cylevo.bean.EmptyBean;

import io.reactivex.Flowable;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FileUploadApi {

    @POST("appBuriedPoint.json")
    Flowable<TopResponse<EmptyBean>> appBuriedPoint(@Body MultipartBody multipartBody);

}
