/*
 * Serializable insurance product summary attached to a comment. Id, name and awakeInfo use Gson
 * names; description, thumbnail, price and link use fastjson keys that differ from the property
 * names.
 */
package com.pa.health.shortvedio.bean.commentList

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MyProductInfo : Serializable {
    @SerializedName("id")
    var id = 0

    @SerializedName("insuranceName")
    var insuranceName: String? = null

    @JSONField(name = "introduction")
    var productDesc: String? = null

    @JSONField(name = "thumb")
    var thumbUrl: String? = null

    /**
     * Kept as a String, so any formatting of the price is left as delivered.
     */
    @JSONField(name = "price")
    var productPrice: String? = null

    @JSONField(name = "url")
    var jumpUrl: String? = null
    /**
     * Nullable string, Gson key awakeInfo; fastjson matches it by the same property name.
     */
    @SerializedName("awakeInfo")
    var awakeInfo // 静态链路
            : String? = null
}
