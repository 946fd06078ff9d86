/*
 * Retrofit declarations for the four robot endpoints: recommended tips and NPS sending are
 * form-encoded POSTs whose arguments travel as @Field pairs, while input suggestions and message
 * history are GETs whose arguments go into the query string. Every call returns a Flowable of
 * TopResponse, so no request is sent until something subscribes to it.
 */
package com.pa.onlineservice.robot.presenter;

import com.pa.health.lib.common.bean.TopResponse;
import com.pa.netty.message.NewAppMessage;
import com.pa.onlineservice.robot.bean.EnterLenovoMsg;
import com.pa.onlineservice.robot.bean.NpsMsg;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths have no leading slash, so Retrofit resolves them relative to the base URL's path. Null
 * String arguments are left out of the form body or query, while the int values direction and
 * pageNo are always sent.
 */
public interface RobotResponseInfoAPI {

    /***
     * 获取智能推荐问题
     * POST /brilliant-bot/bot/tips/list.json
     * sceneFirst 一级场景
     * sceneSecond 二级场景
     * sceneThird 三级场景
     */
    @FormUrlEncoded
    @POST("brilliant-bot/bot/tips/list.json")
    Flowable<TopResponse<RobotRecommendTipsBean>> getRobotRecommendTips(@Field("sceneFirst") String sceneFirst
            , @Field("sceneSecond") String sceneSecond
            , @Field("sceneThird") String sceneThird);

    /***
     * 发送Nps
     * POST /brilliant-bot/bot/nps/sendNpsMessage.json
     * conditionCode 条件码
     * userId 用户id
     * sessionId 会话id
     * phone 手机号
     */
    @FormUrlEncoded
    @POST("brilliant-bot/bot/nps/sendNpsMessage.json")
    Flowable<TopResponse<NpsMsg>> sendNps(@Field("conditionCode") String conditionCode
            , @Field("userId") String userId
            , @Field("sessionId") String sessionId
            , @Field("phone") String phone);

    /***
     * 用户输入联想问题
     * GET /bot/think/enterLenovo.json
     * question 输入的内容
     * sessionId 会话id
     */
    @GET("bot/think/enterLenovo.json")
    Flowable<TopResponse<EnterLenovoMsg>> getLenovoData(@Query(value = "question") String question
            , @Query(value = "sessionId") String sessionId);


    /***
     * 获取记录
     * GET /brilliant-bot/bot/busiMsgRecord/history.json
     * msgId 消息id
     * direction 扫描方向
     * sessionId 会话id
     * pageNo 页码
     *
     */
    @GET("brilliant-bot/bot/busiMsgRecord/history.json")
    Flowable<TopResponse<NewAppMessage>> getMsgRecord(@Query(value = "msgId" ) String msgId
            , @Query(value = "direction" ) int direction
            ,@Query(value = "sessionId") String sessionId
            , @Query(value = "pageNo") int pageNo);
}
