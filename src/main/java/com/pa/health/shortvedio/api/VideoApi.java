/*
 * Declares a Retrofit service for the short-video module: each method maps one POST endpoint to a
 * Flowable of TopResponse wrapping a response bean, and the HTTP call runs when that Flowable is
 * subscribed. Most methods take a RequestBody built by the caller, while the @FormUrlEncoded ones
 * build the body from their @Field arguments. Paths starting with a slash resolve against the host
 * root, and the others resolve against the base URL of the Retrofit instance, so the two groups
 * can land under different prefixes. fetchShortVideoList takes its whole path from its url
 * argument, which Retrofit URL-encodes. getVideosByIds repeats the videoIds[] field once per list
 * element.
 */
package com.pa.health.shortvedio.api;

import com.base.nethelper.mock.MockHttp;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.shortvedio.bean.FollowEntity;
import com.pa.health.shortvedio.bean.GainPointsBean;
import com.pa.health.shortvedio.bean.HomeBean;
import com.pa.health.shortvedio.bean.TimerInfoBean;
import com.pa.health.shortvedio.bean.comment.AddCommentBean;
import com.pa.health.shortvedio.bean.comment.CommentBean;
import com.pa.health.shortvedio.bean.comment.DelCommentBean;
import com.pa.health.shortvedio.bean.comment.MoreReplyBean;
import com.pa.health.shortvedio.bean.comment.SetTopComment;
import com.pa.health.shortvedio.bean.comment.ThumbupBean;
import com.pa.health.shortvedio.bean.commentList.MyCommentList;
import com.pa.health.shortvedio.bean.topic.TopicEntity;
import com.cylevo.shortvideo.bean.ContentEntity;
import com.cylevo.shortvideo.bean.NetworkResponseBean;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 直播、视频、评论接口
 */
public interface VideoApi {

    /**
     * 首页
     */
    @MockHttp(enable = false, value = "agentInfo.json")
    @POST("/mapi/live/agent/agentInfo.json")
    Flowable<TopResponse<HomeBean>> getAgentInfo(@Body RequestBody params);

    /**
     * 代理人卡片内容页列表查询
     */
    @MockHttp(enable = false, value = "worksList_live.json")
    @POST("live/agent/worksList.json")
    Flowable<TopResponse<ContentEntity>>getAgentWorks(@Body RequestBody params);

    /**
     * 关注列表
     */
    @MockHttp(enable = false, value = "followList.json")
    @POST("live/follow/list.json")
    Flowable<TopResponse<FollowEntity>>getFollowList(@Body RequestBody params);

    /**
     * 关注(或取消)
     */
    @POST("live/follow/follow.json")
    Flowable<TopResponse<NetworkResponseBean>> followUser(@Body RequestBody params);

    /**
     * 收藏/取消收藏
     */
    @POST("/mapi/live/collection/collect.json")
    Flowable<TopResponse<NetworkResponseBean>> collectContent(@Body RequestBody params);

    /**
     * Posts the given body to the participate user-topic endpoint and parses the result as a
     * TopicEntity; its path is absolute, unlike the relative live/... paths above it.
     */
    @MockHttp(enable = false, value = "topiclist.json")
    @POST("/mapi/content/participate/userTopicList.json")
    Flowable<TopResponse<TopicEntity>> getUserTopicList(@Body RequestBody params);

    /**
     * 按地址拉取短视频列表
     */
    @MockHttp(enable = false, value = "shortVideoList.json")
    @POST("{url}")
    Flowable<TopResponse<ContentEntity>>fetchShortVideoList(@Path("url") String fileName, @Body RequestBody params);

    /**
     * Relative path, so it is appended to the base URL; it returns the same ContentEntity type as
     * the agent works and short-video list calls.
     */
    @POST("live/studio/list.json")
    Flowable<TopResponse<ContentEntity>>getStudioList(@Body RequestBody params);

    /**
     * Form-encoded: maxUuid, pageSize and opFrom become the maxUUId, pageSize and op_from fields,
     * and Retrofit leaves out any field whose value is null.
     */
    @MockHttp(enable = false, value = "userCommentList.json")
    @FormUrlEncoded
    @POST("/mapi/content/participate/userCommentList.json")
    Flowable<TopResponse<MyCommentList>> getUserCommentList(@Field("maxUUId") String maxUuid, @Field("pageSize") String pageSize, @Field("op_from") String opFrom);

    /**
     * 按视频ID拉取视频内容
     */
    @MockHttp(enable = false, value = "shortVideoList.json")
    @POST("live/shortVideo/getListByIds.json")
    @FormUrlEncoded
    Flowable<TopResponse<ContentEntity>>getVideosByIds(@Field("videoIds[]") List<Integer> videoIds, @Field("op_from") String opFrom);

    /**
     * Fetches the comment list for a caller-built body; replies to one comment come from
     * getCommentReplies below, which has its own endpoint and a MoreReplyBean result.
     */
    @MockHttp(enable = false, value = "commentlist.json")
    @POST("/mapi/content/studio/commentlist.json")
    Flowable<TopResponse<CommentBean>> getCommentList(@Body RequestBody params);

    @MockHttp(enable = false, value = "commentReplyList.json")
    @POST("/mapi/content/studio/commentreply.json")
    Flowable<TopResponse<MoreReplyBean>> getCommentReplies(@Body RequestBody params);

    /**
     * The thumb-up body fields are built by the caller, and the response is parsed as ThumbupBean.
     */
    @POST("/mapi/content/studio/thumbup.json")
    Flowable<TopResponse<ThumbupBean>> thumbUpComment(@Body RequestBody params);

    @Headers("HTTP_USER_AGENT:exampleapp/")
    @MockHttp(enable = false, value = "addComment.json")
    @POST("/mapi/content/studio/comment.json")
    Flowable<TopResponse<AddCommentBean>> addComment(@Body RequestBody params);

    @POST("/mapi/content/studio/delcomment.json")
    Flowable<TopResponse<DelCommentBean>> deleteComment(@Body RequestBody params);

    /**
     * Pinning a comment goes to the content/comment path, not the content/studio path used by the
     * other comment calls.
     */
    @POST("/mapi/content/comment/setTop.json")
    Flowable<TopResponse<SetTopComment>> setTopComment(@Body RequestBody params);

    /**
     * Returns NetworkResponseBean, the same type as followUser and collectContent, so callers
     * parse the state reply the same way.
     */
    @MockHttp(enable = false, value = "networkResponse.json")
    @POST("/mapi/state/content.json")
    Flowable<TopResponse<NetworkResponseBean>> getContentState(@Body RequestBody body);

    /**
     * 获取浏览页面自主积分任务计时时长信息
     */
    @MockHttp(enable = false, value = "timerinfo.json")
    @POST("live/points/timerInfo.json")
    Flowable<TopResponse<TimerInfoBean>> getTimerInfo(@Body RequestBody body);

    /**
     * 停留结束获取积分 及 返回浏览积分时间
     */
    @MockHttp(enable = false, value = "gainPoints.json")
    @FormUrlEncoded
    @POST("live/points/gainPoints.json")
    Flowable<TopResponse<GainPointsBean>>getGainPoints(@Field("integrateId") int integrateId, @Field("integrateType") int integrateType, @Field("blackBox") String blackBox, @Field("integrateStartTime") String integrateStartTime, @Field("integrateEndTime") String integrateEndTime);
}
