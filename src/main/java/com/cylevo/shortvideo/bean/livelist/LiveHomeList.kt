package com.cylevo.shortvideo.bean.livelist

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

/**
 * 类注释：直播首页数据 总对象
 */
class LiveHomeList : Serializable {
    /**
     * 直播列表
     */
    @JSONField(name = "grandList")
    var livingList: MutableList<LiveItemEntity>? = null

    /**
     * 回放列表
     */
    @JSONField(name = "recentReplayList")
    var livePlaybackList: MutableList<LiveItemEntity>? = null

    /**
     * 预告列表
     */
    @JSONField(name = "grandPreviewList")
    var liveTrailerList: MutableList<LiveItemEntity>? = null

    /**
     * 轮播图 数据
     */
    @JSONField(name = "operationLocationList")
    var bannerList: MutableList<LiveOperationEntity>? = null

    /**
     * 热门代言人数据
     */
    @JSONField(name = "hotAgentList")
    var topAgentList: MutableList<LiveTopAgentEntity>? = null

}
