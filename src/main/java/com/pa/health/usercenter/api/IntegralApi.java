/*
 * Retrofit interface for the points center's server calls, covering configuration lookups, the
 * task list and the user's task status, risk reporting, and granting or drawing points. Each
 * method returns a Flowable that emits a TopResponse wrapper around its own payload type. Some
 * methods send named form fields, while others take an already built okhttp RequestBody whose
 * content and content type the caller decides. The calls share no state and can be made in any
 * order.
 */
package com.pa.health.usercenter.api;

import com.alibaba.fastjson.JSONObject;
import com.base.nethelper.mock.MockHttp;
import com.pa.health.lib.common.bean.IntegralCommonConfigurationBean;
import com.pa.health.lib.common.bean.MarketUserTaskCenterBean;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.usercenter.bean.DrawIntegralEventBean;
import com.pa.health.usercenter.bean.LittleBellBean;
import com.pa.health.usercenter.bean.MembersEquityInfo;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * In Retrofit, a path that starts with a slash is absolute: it keeps only the host of the base URL
 * and drops the base URL's path. Paths without a leading slash are resolved under the base URL's
 * path. The body-based methods send the RequestBody exactly as the caller built it.
 */
public interface IntegralApi {

    /**
     * 积分小铃铛配置
     */
    @POST("/mapi/operationSupport/littleBell/integral")
    Flowable<TopResponse<LittleBellBean>> getLittleBell();

    /**
     * 按权益id查询会员权益信息
     */
    @FormUrlEncoded
    @POST("/mapi/member/privilegeInfoByPrivilegeId.json")
    Flowable<TopResponse<MembersEquityInfo>> getPrivilegeInfo(@Field("id") String id);

    /**
     * 获取积分中心页面通用配置
     */
    @FormUrlEncoded
    @POST("operationSupport/normalConfig/get/config")
    Flowable<TopResponse<IntegralCommonConfigurationBean>> getNormalConfig(@Field("pageCode") String pageCode,
                                                                          @Field("sceneCodes") String sceneCodes);

    /**
     * 任务中心列表
     */
    @MockHttp(enable = true, value = "marketUserTaskCenterList.json")
    @POST("marketUserTaskCenterList.json")
    Flowable<TopResponse<MarketUserTaskCenterBean>> getTaskCenterList(@Body RequestBody body);

    /**
     * 上报风险信息
     */
    @FormUrlEncoded
    @POST("/mapi/integral/task/reportRisk.json")
    Flowable<TopResponse<Object>> reportRisk(@Field("taskCode") String taskCode,
                                                                              @Field("ipAddr") String ipAddr);

    /**
     * 用户积分任务状况
     */
    @MockHttp(enable = true, value = "taskcenter/userIntegralStatus.json")
    @POST("taskcenter/userIntegralStatus.json")
    Flowable<TopResponse<MarketUserTaskCenterBean.UserIntegralBean>> getUserIntegralStatus(
            @Body RequestBody requestBody);

    /**
     * 发放积分接口
     */
    @MockHttp(enable = true, value = "addTaskIntegration.json")
    @POST("helloRun/club/task/addTaskIntegration.json")
    Flowable<TopResponse<JSONObject>> addTaskIntegration(
            @Body RequestBody requestBody);

    /**
     * 抽取积分
     */
    @POST("health/integration/baseApi/drawIntegralEvent.json")
    Flowable<TopResponse<DrawIntegralEventBean>> drawIntegralEvent(
            @Body RequestBody requestBody);
}
