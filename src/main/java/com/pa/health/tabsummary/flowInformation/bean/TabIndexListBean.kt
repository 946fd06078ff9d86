/*
 * Models the tag-list response: a list of tags, each with an id, name, icon, a keys string and
 * categories.
 */
package com.pa.health.tabsummary.flowInformation.bean

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.SerializedName
import com.cylevo.shortvideo.bean.Category
import java.io.Serializable

class TabIndexListBean: Serializable {

    /**
     * fastjson reads the JSONField names and Gson reads the SerializedName ones, so each field
     * takes its wire name from only one of the two parsers.
     */
    @JSONField(name = "list")
    var tagList:List<TagEntity>? = null

    class TagEntity: Serializable {
        @JSONField(name = "id")
        var tagId:Int = 0
        @JSONField(name = "name")
        var tagName:String? = null

        @SerializedName("icon")
        var icon:String? = null
        @SerializedName("keys")
        var keys:String? = null
        @SerializedName("categories")
        var categories:ArrayList<Category>? = null

    }
}
