/*
 * Serializable first-level comment as parsed from JSON, with its author, reply count, nested
 * replies and one info object per kind of commented content. Field names follow two annotation
 * sets: Gson reads @SerializedName keys, fastjson reads @JSONField keys, so a field renamed only
 * with @JSONField maps to its Kotlin name under Gson.
 */
package com.pa.health.shortvedio.bean.commentList

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MyCommentEntity : Serializable {
    // 一级评论
    @SerializedName("id")
    var id = 0

    // 唯一id
    @JSONField(name = "uuid")
    var sortId: String? = null

    // 发布时间
    @SerializedName("pubAt")
    var pubAt: Long = 0

    // 评论模块类型
    @SerializedName("targetType")
    var targetType = 0

    /**
     * Nullable string kept as delivered; nothing here interprets it.
     */
    @SerializedName("router")
    var router: String? = null
    /**
     * The JSON key is content; under Gson this field would need a firstLevelComment key instead.
     */
    @JSONField(name = "content")
    var firstLevelComment: String? = null
    @SerializedName("userNick")
    var userNick: String? = null
    @SerializedName("userAvatar")
    var userAvatar: String? = null
    @SerializedName("userId")
    var userId: String? = null

    // 回复数量
    @SerializedName("count")
    var count = 0

    @SerializedName("topicInfo")
    var topicInfo: MyTopicInfo? = null

    @SerializedName("productInfo")
    var productInfo: MyProductInfo? = null

    @JSONField(name = "newsInfo")
    var articleInfo: MyArticleInfo? = null

    @JSONField(name = "studioInfo")
    var liveInfo: MyLiveInfo? = null

    @JSONField(name = "shortvideoInfo")
    var videoInfo: MyVideoInfo? = null

    /**
     * Nested second-level replies; the list and each entry may be null.
     */
    @JSONField(name = "replyList")
    var myReplyList: List<MyReplyItemEntity?>? = null

    /**
     * Integer type codes on the same scale as targetType; they are not contiguous, e.g. product is
     * 101 and the deleted marker is -1.
     */
    companion object {
        const val COMMENT_ITEM_TOPIC = 2 // 话题
        const val COMMENT_ITEM_PRODUCT = 101 // 保险
        const val COMMENT_ITEM_ARTICLE = 1 // 资讯
        const val COMMENT_ITEM_VIDEO = 7 // 带货视频
        const val COMMENT_ITEM_LIVE = 8 // 带货直播
        const val COMMENT_ITEM_DELETE = -1
    }
}
