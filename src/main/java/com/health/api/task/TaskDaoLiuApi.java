/*
 * Declares one Retrofit form POST that queries the DaoLiu switch by type and blackBoxType. It
 * returns a Flowable of TopResponse<TaskDaoLiuBean> and names taskDaoLiu.json through @MockHttp.
 */
package com.health.api.task;

import com.base.nethelper.mock.MockHttp;
import com.health.bean.TaskDaoLiuBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Extends nothing, including TaskApiBase from the same package.
 */
public interface TaskDaoLiuApi {

    /**
     * 查询导流总开关
     */

    @MockHttp(enable = true, value = "taskDaoLiu.json")
    @FormUrlEncoded
    @POST("health/credit/creditTask/queryTaskDaoLiuSwitch.json")
    Flowable<TopResponse<TaskDaoLiuBean>> queryTaskDaoLiuSwitch(@Field("type") String type,
            @Field("blackBoxType") String blackBoxType);
}
