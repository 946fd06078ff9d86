package com.pa.health.usercenter.api;

import com.alibaba.fastjson.JSONObject;
import com.pa.health.lib.common.bean.BoundUser;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * @description: 实名认证
 */
public interface IdentityApi {

    /**
     * 认证实名
     * @param idType   证件类型
     * @param idCardNo 证件号码
     * @param realName 真实姓名
     * @param sex      性别
     * @param hasSocialSecurity      是否有社保
     * @param residenceId      户籍所在国家/地区
     * @param birthday      生日
     * @param birthdayStr      生日字符串
     */
    @FormUrlEncoded
    @POST("bindIdentity.json")
    Flowable<TopResponse<JSONObject>> bindIdentity(@Field("idType") String idType,
                                                                @Field("idCardNo") String idCardNo,
                                                                @Field("realName") String realName,
                                                                @Field("sex") String sex,
                                                                @Field("hasSocialSecurity") String hasSocialSecurity,
                                                                @Field("residenceId") String residenceId,
                                                                @Field("birthday") String birthday,
                                                                @Field("birthdayStr") String birthdayStr,
                                                                @Field("blockBox") String blockBox);

    /**
     * 获取实名认证
     */
    @POST("boundIdentity.json")
    Flowable<TopResponse<BoundUser>> getBoundIdentity(@Body RequestBody mRequestBody);


}
