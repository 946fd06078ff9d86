/*
 * Holds a content item's agent description, nick, avatar and id; only the id is mapped through
 * fastjson, the rest through Gson names.
 */
package com.cylevo.shortvideo.bean.flowinfo

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ContentAgentInfo : Serializable {
    @SerializedName("description")
    var description: String? = null

    @SerializedName("nick")
    var nick: String? = null

    @SerializedName("avatar")
    var avatar: String? = null

    @JSONField(name = "id")
    var agentId = 0
}
