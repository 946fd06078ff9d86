/*
 * Carries topic data nested in a content item: title, participant count, ranking id, userSameNum,
 * link, vote time and id. Only the id uses a fastjson name, and voteTime is nullable, so a missing
 * vote time stays distinct from zero.
 */
package com.cylevo.shortvideo.bean.flowinfo

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 专题属性
 */
class ContentTopicInfo : Serializable {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("numCount") //参与人数
    var numCount = 0

    @SerializedName("sortId") //排行榜id
    var sortId: String? = null

    @SerializedName("userSameNum")
    var userSameNum = 0

    @SerializedName("linkUrl")
    var linkUrl: String? = null

    /**
     * 投票时间
     */
    @SerializedName("voteTime")
    var voteTime: Long? = null

    /**
     * 专题ID
     * 初始化留言板专题传id
     */
    @JSONField(name = "id")
    var topicId: String? = null
}
