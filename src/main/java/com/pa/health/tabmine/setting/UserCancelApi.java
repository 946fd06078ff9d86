/*
 * Declares two Retrofit form-encoded POST calls, each returning an RxJava Flowable of TopResponse.
 * One posts source to checkUserCancel.json and yields a CheckUserCancel. The other posts authCode
 * and source to unBindJKB.
 */
package com.pa.health.tabmine.setting;

import com.base.nethelper.mock.MockHttp;
import com.pa.health.bean.CheckUserCancel;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserCancelApi {

    /**
     * The MockHttp file named here is turned off by enable = false.
     */
    @MockHttp(value = "checkUserCancel.json", enable = false)
    @POST("user/userBase/baseAPI/checkUserCancel.json")
    @FormUrlEncoded
    Flowable<TopResponse<CheckUserCancel>> checkUserCancel(@Field("source") String source);

    //申请解绑
    @MockHttp(value = "canUnbind.json", enable = false)
    @POST("insurance/insurancePayment/baseAPI/unBindJKB")
    @FormUrlEncoded
    Flowable<TopResponse<Object>> unbindJkb(@Field("authCode") String authCode,
                                           @Field("source") String source);
}
