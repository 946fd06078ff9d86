/*
 * Retrofit interface for member level data: privilege info, the bell configuration, the level ad
 * configuration and an alert status update, each emitting a TopResponse through a Flowable.
 */
package com.pa.health.usercenter.api;

import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.usercenter.bean.LittleBellBean;
import com.pa.health.usercenter.bean.MemberLevelAdBean;
import com.pa.health.usercenter.bean.MemberLevelList;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * getMemberNormalConfig posts to the same configuration path as the points center's
 * getNormalConfig but parses the result as MemberLevelAdBean; pageCode and sceneCodes are the only
 * form fields it sends.
 */
public interface MemberApi {

    /**
     * 会员等级信息
     */
    @POST("member/initMemberPrivilegesInfo.json")
    Flowable<TopResponse<MemberLevelList>> initMemberPrivileges(@Body RequestBody body);

    /**
     * 查询运营支撑配置
     */
    @POST("operationSupport/littleBell/member")
    Flowable<TopResponse<LittleBellBean>> getLittleBellMember();

    /**
     * 查询会员等级广告图
     */
    @FormUrlEncoded
    @POST("operationSupport/normalConfig/get/config")
    Flowable<TopResponse<MemberLevelAdBean>> getMemberNormalConfig(@Field("pageCode") String pageCode,
                                                              @Field("sceneCodes") String sceneCodes);

    /**
     * 更新弹窗状态
     */
    @POST("member/updateAlertStatus.json")
    Flowable<TopResponse<String>> updateAlertStatus(@Body RequestBody mRequestBody);
}
