/*
 * Declares the Retrofit calls behind the migration pop-up, the position-based notice pop-up and
 * migration binding. Each call returns an RxJava Flowable of a wrapped response.
 */
package com.pa.health.tabsummary.appmigration;

import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AppMigrationApi {
    /**
     * 用户迁移弹窗
     */
    @POST("/mapi/operationSupport/move/user/pop")
    Flowable<TopResponse<AppMigrationBean>> fetchMigrationPop();

    /**
     * 指定位置 弹窗
     */
    @FormUrlEncoded
    @POST("/mapi/operationSupport/getPopUpNotice")
    Flowable<TopResponse<PopUpNoticeBean>> fetchPopUpNotice(@Field("position") String position);

    /**
     * 绑定迁移
     */
    @FormUrlEncoded
    @POST("/mapi/user/userBase/baseAPI/bindHysMigration.json")
    Flowable<TopResponse<Object>> bindMigration(@Field("migration") String migration,
                                           @Field("migrationScene") String migrationScene);


}
