/*
 * Declares Retrofit endpoints for the login flow. Each method is a form-encoded POST whose
 * parameters are sent as the named form fields. Each returns a Flowable that wraps the server's
 * TopResponse envelope, so a request goes out only when that Flowable is subscribed.
 */
package com.pa.health.login.api;

import com.base.nethelper.mock.MockHttp;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * registerPassword and upgradePassword type their payload as Object, so callers can read only the
 * envelope. upgradePassword also carries a MockHttp annotation with enable set to true and a local
 * mock path.
 */
public interface LoginApi {

    /*
    * 密码设置
    *
    * */
    @FormUrlEncoded
    @POST("user/userBase/baseAPI/registerPwd.json")
    Flowable<TopResponse<Object>> registerPassword(@Field("phone") String phone,
                                                     @Field("loginPwd") String loginPwd,
                                              @Field("yztKey") String yztKey,
                                              @Field("deviceMold") String deviceMold,
                                              @Field("blackBox") String blackBox,
                                              @Field("blackBoxType") String blackBoxType);


    /*
     * 密码升级
     *
     * */
    @MockHttp(enable = true, value = "mock/upgradePwd.json")
    @FormUrlEncoded
    @POST("user/userBase/baseAPI/upgradePwd.json")
    Flowable<TopResponse<Object>> upgradePassword(@Field("phone") String phone,
                                                    @Field("loginPwd") String loginPwd,
                                             @Field("deviceMold") String deviceMold,
                                             @Field("blackBox") String blackBox,
                                             @Field("blackBoxType") String blackBoxType);

    /**
     * notifyLogin is the only call here whose payload is typed as Login. It sends no phone or
     * password, only the device type, operator type, access code and gwAuth fields.
     */
    @FormUrlEncoded
    @POST("user/userBase/baseAPI/notify.json")
    Flowable<TopResponse<Login>> notifyLogin( @Field("deviceMold") String deviceMold,
                                             @Field("operatorType") String operatorType,
                                             @Field("accessCode") String accessCode,
                                             @Field("gwAuth") String gwAuth);
}
