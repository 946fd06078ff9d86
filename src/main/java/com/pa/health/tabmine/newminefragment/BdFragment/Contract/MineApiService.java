/*
 * Declares the two POST endpoints the personal-center screen calls, each returning a Flowable of
 * TopResponse. The config call sends pageCode and sceneCodes as form-encoded fields, and the
 * business-data call sends no parameters.
 */
package com.pa.health.tabmine.newminefragment.BdFragment.Contract;

import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.tabmine.newminefragment.bean.BusinessDataBean;
import com.pa.health.tabmine.newminefragment.bean.MineGeneralSettingBean;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MineApiService {

    /**
     * 获取通用配置数据
     */
    @FormUrlEncoded
    @POST("GalaxyAppServer/api/normalConfig/get/config")
    Flowable<TopResponse<MineGeneralSettingBean>> fetchGeneralConfig(@Field("pageCode") String pageCode, @Field("sceneCodes") String sceneCodes);

    /**
     *个人中心业务数据
     */
    @POST("GalaxyAppServer/api/personalPage/businessData")
    Flowable<TopResponse<BusinessDataBean>> fetchBusinessData();
}
