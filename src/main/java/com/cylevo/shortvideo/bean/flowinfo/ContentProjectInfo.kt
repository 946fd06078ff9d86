package com.cylevo.shortvideo.bean.flowinfo

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 练就属性
 */
class ContentProjectInfo : Serializable {
    //标题
    @SerializedName("title")
    var title: String? = null

    //跳转地址
    @SerializedName("linkUrl")
    var linkUrl: String? = null

    // 练就类型
    @JSONField(name = "typecn")
    var projectType: String? = null
}
