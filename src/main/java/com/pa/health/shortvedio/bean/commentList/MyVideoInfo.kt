/*
 * Serializable video summary attached to a comment, carrying the publisher; thumbnail and agent
 * use fastjson keys.
 */
package com.pa.health.shortvedio.bean.commentList

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MyVideoInfo : Serializable {
    @SerializedName("id")
    var id = 0

    @SerializedName("title")
    var title: String? = null

    @JSONField(name = "thumb")
    var thumbUrl: String? = null
    /**
     * Same MyAgentInfo shape as in live info, mapped from the agent key.
     */
    @JSONField(name = "agent")
    var agentInfo: MyAgentInfo? = null
}
