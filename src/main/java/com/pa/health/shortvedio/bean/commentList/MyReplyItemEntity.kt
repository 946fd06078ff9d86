/*
 * Serializable second-level reply: who replied, to whom, the reply text, the quoted text being
 * answered, and the time posted.
 */
package com.pa.health.shortvedio.bean.commentList

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MyReplyItemEntity : Serializable {
    @SerializedName("id")
    var id // 二级评论
            : String? = null

    @SerializedName("replyId")
    var replyId // 回复的评论
            : String? = null

    @SerializedName("parentId")
    var parentId // 话题、直播间的ID
            : String? = null

    /**
     * An Int defaulting to 0, unlike replyUserId, which is a nullable String; comparing the two
     * needs a conversion.
     */
    @SerializedName("userId")
    var userId // 二级评论人id
            = 0

    @SerializedName("replyUserId")
    var replyUserId // 回复的人
            : String? = null

    /**
     * Read from the content key by fastjson; Gson would expect a key named content as well only if
     * annotated, so it falls back to the property name.
     */
    @JSONField(name = "content")
    var content // 二级内容
            : String? = null

    /**
     * Defaults to 0 when missing, so a zero value means no time was supplied.
     */
    @SerializedName("pubAt")
    var pubAt // 时间
            : Long = 0

    @SerializedName("userNick")
    var userNick // 二级评论用户名
            : String? = null

    @SerializedName("userAvatar")
    var userAvatar // 二级评论用户头像
            : String? = null

    @SerializedName("replyUserNick")
    var replyUserNick // 被回复用户名
            : String? = null

    @SerializedName("replyContent")
    var replyContent // 被回复的评论
            : String? = null
}
