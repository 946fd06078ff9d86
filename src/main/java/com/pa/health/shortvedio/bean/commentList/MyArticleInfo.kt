/*
 * Serializable article summary attached to a comment; Gson reads id and title by these names,
 * while fastjson maps thumbnail and link keys.
 */
package com.pa.health.shortvedio.bean.commentList

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MyArticleInfo : Serializable {
    @SerializedName("id")
    var id = 0

    @SerializedName("title")
    var title: String? = null

    /**
     * Only fastjson uses this name; Gson would look for a thumbUrl key here, and for jumpUrl
     * below.
     */
    @JSONField(name = "thumb")
    var thumbUrl: String? = null

    @JSONField(name = "url")
    var jumpUrl: String? = null
}
