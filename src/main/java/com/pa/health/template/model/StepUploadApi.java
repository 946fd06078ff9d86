package com.pa.health.template.model;

import com.alibaba.fastjson.JSONObject;
import com.base.nethelper.mock.MockHttp;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 步数svc请求的api
 *
 */

public interface StepUploadApi {

    //    上传步数
    @MockHttp(value = "stepUpload.json", enable = false)
    @POST("goodDoctor/health/api/stepUpload.json")
    Flowable<TopResponse<JSONObject>> uploadStep(@Body RequestBody params);

}
