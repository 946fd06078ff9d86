/*
 * Serializable publisher summary (id, avatar, nick) nested in live and video info; id defaults to
 * 0 when absent.
 */
package com.pa.health.shortvedio.bean.commentList

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MyAgentInfo : Serializable {
    @SerializedName("id")
    var id = 0

    @SerializedName("avatar")
    var avatar: String? = null

    @SerializedName("nick")
    var nick: String? = null
}
