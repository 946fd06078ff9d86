package com.cylevo.shortvideo.bean.flowinfo

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 公共的实体类
 */

class ContentFlowInfoListBean : Serializable {

    // 内容列表
    @SerializedName("contentList")
    var contentList: MutableList<ContentFlowInfo>? = null

    /**
     * 运营位具体内容带练就属性
     */
    class ContentFlowInfo : Serializable {
        // 内容具体信息
        @JSONField(name = "contentData")
        var contentData: ContentFlowInfoEntity? = null

        // 内容主类型
        @SerializedName("contentType")
        var contentType: Int = 0

        // 内容子类型
        @SerializedName("contentStyle")
        var contentStyle: Int = 0

        // 埋点信息
        @SerializedName("trackInfo")
        var trackInfo: TrackInfo? = null
    }
}
