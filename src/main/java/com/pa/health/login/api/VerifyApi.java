/*
 * Retrofit endpoint that posts the device type and a code as form fields to verify.json and
 * returns a Flowable of TopResponse carrying a VerifyIdBean.
 */
package com.pa.health.login.api;

import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.login.verifyid.VerifyIdBean;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 我的验证Api
 */
public interface VerifyApi {
    @FormUrlEncoded
    @POST("user/userBase/baseAPI/verify.json")
    Flowable<TopResponse<VerifyIdBean>> verifyIdentity(@Field("deviceMold") String deviceMold,
                                                         @Field("code") String code);
}
