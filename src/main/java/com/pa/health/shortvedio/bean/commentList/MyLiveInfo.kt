/*
 * Serializable live-room summary attached to a comment, including its publisher; thumbnail, link
 * and agent use fastjson key names.
 */
package com.pa.health.shortvedio.bean.commentList

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MyLiveInfo : Serializable {
    @SerializedName("id")
    var id = 0

    @SerializedName("title")
    var title: String? = null

    /**
     * fastjson maps thumb here; Gson would need the key thumbUrl.
     */
    @JSONField(name = "thumb")
    var thumbUrl: String? = null

    @JSONField(name = "url")
    var jumpUrl: String? = null
    // 发布者信息
    @JSONField(name = "agent")
    var agentInfo: MyAgentInfo? = null
}
