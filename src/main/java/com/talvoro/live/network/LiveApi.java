/*
 * Declares the live-room HTTP endpoints as a Retrofit interface: each method posts to a relative
 * path and returns a Flowable emitting that call's TopResponse wrapper around the parsed result
 * bean. Every form-encoded call sends its arguments as named form fields, while following a studio
 * takes a request body that the caller builds. Several methods carry a MockHttp annotation naming
 * a local JSON file, each set with enable = false.
 */
package com.talvoro.live.network;

import com.base.nethelper.mock.MockHttp;
import com.pa.health.lib.common.bean.TopResponse;
import com.talvoro.live.bean.LiveAttentionBean;
import com.talvoro.live.bean.LiveChatForbiddenBean;
import com.talvoro.live.bean.LiveDataUploadResult;
import com.talvoro.live.bean.LiveFinishTaskBean;
import com.talvoro.live.bean.LiveHomeDetailBean;
import com.talvoro.live.bean.LiveNotifyRedPacketBean;
import com.talvoro.live.bean.LiveOpenRedPacketBean;
import com.talvoro.live.bean.LiveProductRecommendList;
import com.talvoro.live.bean.PlaceholderBean;
import com.talvoro.live.bean.LiveUserRoleBean;
import com.talvoro.live.bean.LiveWordsValidateResultBean;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Wire names differ from some parameter names: queryChatForbidden sends studioId as roomId,
 * receiveRedPacket and openRedPacket send their type argument as blackBoxType, finishTask sends
 * userPhone as phone, and every Pop argument goes out as op_from. Callers must pass values in the
 * declared order, since most of these parameters are plain Strings that the compiler cannot tell
 * apart.
 */
public interface LiveApi {

    /**
     * Sends targetType, targetId and num as form fields, with Pop as op_from; the MockHttp
     * annotation names liveThumb.json.
     */
    @FormUrlEncoded
    @POST("/mapi/live/studio/studiothump.json")
    @MockHttp(enable = false, value = "liveThumb.json")
    Flowable<TopResponse<PlaceholderBean>> fetchThumbnails(@Field("targetType") int targetType, @Field("targetId") String targetId, @Field("num") int num, @Field("op_from") String Pop);

    /**
     * 敏感词判断
     *
     * @param content 文本内容
     */
    @FormUrlEncoded
    @POST("/mapi/live/sensitive/validate.json")
    Flowable<TopResponse<LiveWordsValidateResultBean>> validateContent(@Field("content") String content);

    /**
     * 任务完成通知
     *
     * @param studioId 直播间id
     * @param type     任务类型
     */
    @FormUrlEncoded
    @POST("/mapi/live/studio/finishtask.json")
    Flowable<TopResponse<LiveFinishTaskBean>> finishTask(@Field("studioId") String studioId, @Field("type") int type, @Field("blackBox") String blackBox, @Field("blackBoxType") String blackBoxType, @Field("phone") String userPhone);

    /**
     * 获取推荐商品列表
     */
    @FormUrlEncoded
    @POST("/mapi/live/studio/recommend.json")
    @MockHttp(enable = false, value = "liveProductRecommendList.json")
    Flowable<TopResponse<LiveProductRecommendList>> fetchRecommendList(@Field("studioId") String studioId, @Field("op_from") String Pop);

    /**
     * 获取首页详情
     */
    @FormUrlEncoded
    @POST("/mapi/live/studio/studiodetail.json")
    @MockHttp(enable = false, value = "liveHomeDetail.json")
    Flowable<TopResponse<LiveHomeDetailBean>> fetchStudioDetail(@Field("studioId") String studioId, @Field("phone") String phone, @Field("op_from") String Pop, @Field("blackBox") String blackBox, @Field("blackBoxType") String blackBoxType);

    /**
     * 数据上报
     */
    @FormUrlEncoded
    @POST("/mapi/state/content.json")
    Flowable<TopResponse<LiveDataUploadResult>> uploadStateContent(@Field("id") String id, @Field("type") String type, @Field("eventType") String eventType, @Field("op_from") String Pop, @Field("eventId") String eventId, @Field("content") String content, @Field("studioBusinessId") String studioBusinessId);

    /**
     * 关注
     */
    @POST("/mapi/live/follow/follow.json")
    Flowable<TopResponse<LiveAttentionBean>> followStudio(@Body RequestBody requestBody);

    /**
     * 禁言查询
     */
    @FormUrlEncoded
    @POST("/mapi/live/studio/forbidden.json")
    Flowable<TopResponse<LiveChatForbiddenBean>> queryChatForbidden(@Field("fromUserId") String fromUserId, @Field("roomId") String studioId);

    /**
     * 领取红包
     *
     * @param studioId 直播间id
     * @param id       红包id
     * @param blackBox token
     * @param type     类型
     * @param userPhone 手机号
     */
    @FormUrlEncoded
    @POST("/mapi/live/redenvelope/drew.json")
    Flowable<TopResponse<LiveNotifyRedPacketBean>> receiveRedPacket(@Field("studioId") String studioId, @Field("id") String id, @Field("blackBox") String blackBox, @Field("blackBoxType") String type, @Field("phone") String userPhone);


    /**
     * 查询当前角色
     */
    @FormUrlEncoded
    @POST("/mapi/content/userRole.json")
    @MockHttp(enable = false, value = "liveRole.json")
    Flowable<TopResponse<LiveUserRoleBean>> fetchUserRole(@Field("targetType") String targetType, @Field("agentId") String agentId);


    /**
     * 打开红包
     *
     * @param studioId 直播间id
     * @param id       红包id
     * @param blackBox token
     * @param type     类型
     * @param userPhone 手机号
     */
    @FormUrlEncoded
    @POST("/mapi/live/redenvelope/open.json")
    @MockHttp(enable = false, value = "liveOpenRedPacket.json")
    Flowable<TopResponse<LiveOpenRedPacketBean>> openRedPacket(@Field("studioId") String studioId, @Field("id") String id, @Field("blackBox") String blackBox, @Field("blackBoxType") String type, @Field("phone") String userPhone);
}
