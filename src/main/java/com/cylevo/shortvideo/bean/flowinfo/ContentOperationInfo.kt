package com.cylevo.shortvideo.bean.flowinfo

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 运营位具体内容属性
 */

class ContentOperationInfo : Serializable {
    // 运营位缩略图
    @JSONField(name = "bgImg")
    var operationUrl: String? = null

    //content自定义数据(运营位路由传这个值)
    @SerializedName("awakeInfo")
    var awakeInfo: String? = null

    //跳转地址(小筐的路由传这个值)
    @SerializedName("linkUrl")
    var linkUrl: String? = null

    // 是否强制登陆0--否，1--是
    @SerializedName("shopForceLogin")
    var shopForceLogin: Int = 0

    /**
     * 埋点需要的信息(当前页面名称 current_page_name
     * 内容(商品)类型 content_type)
     */
    @SerializedName("trackInfo")
    var trackInfo: TrackInfo? = null
}
