/*
 * Declares the Retrofit endpoint for fetching login records: a POST with no body whose reply
 * arrives as a Flowable of TopResponse wrapping LoginRecordBean.
 */
package com.pa.health.tabmine.setting.loginrecord.prsenter;

import com.pa.health.bean.LoginRecordBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import retrofit2.http.POST;

public interface LoginRecordApi {
    @POST("user/userBase/baseAPI/loginInfo.json")
    Flowable<TopResponse<LoginRecordBean>> fetchLoginRecord();
}
