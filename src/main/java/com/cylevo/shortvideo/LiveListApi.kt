package com.cylevo.shortvideo

import com.base.nethelper.mock.MockHttp
import com.pa.health.lib.common.bean.TopResponse
import com.cylevo.shortvideo.bean.NetworkResponseBean
import com.cylevo.shortvideo.bean.livelist.LiveHomeList
import com.cylevo.shortvideo.bean.livelist.LivePlaybackList
import com.cylevo.shortvideo.bean.livelist.LiveTrailerList
import io.reactivex.Flowable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 直播接口API
 */
interface LiveListApi {

    /**
     * 直播首页楼层数据
     */
    @MockHttp(enable = false, value = "liveListHome.json")
    @FormUrlEncoded
    @POST("/mapi/live/studio/grandList.json")
    fun fetchGrandList(@Field("op_from") op_from: String?): Flowable<TopResponse<LiveHomeList>>

    /**
     * 获取直播工作室信息
     * @param body 请求的data数据，JSONObject格式
     */
    @POST("live/homeContent/studiolist.json")
    fun fetchStudioList(@Body body: RequestBody?): Flowable<TopResponse<LiveHomeList>>

    /**
     * 获取直播预告分页
     */
    @FormUrlEncoded
    @POST("/mapi/live/studio/grandPreviewPageList.json")
    fun fetchGrandPreviewPage(
        @Field("pageNo") pageNo: Int,
        @Field("pageSize") pageSize: Int,
        @Field("op_from") op_from: String?
    ): Flowable<TopResponse<LiveTrailerList>>

    /**
     * 获取直播回放分页
     */
    @FormUrlEncoded
    @POST("/mapi/live/studio/recentReplayPageList.json")
    fun fetchRecentReplayPage(
        @Field("pageNo") pageNo: Int,
        @Field("pageSize") pageSize: Int,
        @Field("op_from") op_from: String?
    ): Flowable<TopResponse<LivePlaybackList>>

    /**
     * 获取内容状态
     */
    @POST("/mapi/state/content.json")
    fun fetchContentState(@Body body: RequestBody?): Flowable<TopResponse<NetworkResponseBean>>

    /**
     * 关注工作室
     * @param body 请求的data数据，JSONObject格式
     */
    @POST("live/follow/follow.json")
    fun followStudio(@Body body: RequestBody?): Flowable<TopResponse<NetworkResponseBean>>

    /**
     * 预约预告
     * @param body 请求的data数据，JSONObject格式
     */
    @POST("/mapi/live/studio/subscribe.json")
    fun subscribeStudio(@Body body: RequestBody?): Flowable<TopResponse<NetworkResponseBean>>
}
