/*
 * Gson model for one banner slide in the live home. It carries the image, target URL, wake-up info
 * and sort order, plus the trackInfo required by ILiveHomeData.
 */
package com.cylevo.shortvideo.bean.livelist

import com.google.gson.annotations.SerializedName
import com.cylevo.shortvideo.bean.flowinfo.TrackInfo

/**
 * 直播相关的 轮播图 数据
 */
class LiveOperationEntity : ILiveHomeData {
    /**
     * id
     */
    @SerializedName("id")
    var id: Int = 0

    /**
     * 推荐链接
     */
    @SerializedName("recommendUrl")
    var recommendUrl: String? = null

    /**
     * 图片url
     */
    @SerializedName("bgImg")
    var bgImg: String? = null

    @SerializedName("awakeInfo")
    var awakeInfo: String? = null

    /**
     * Integer here, while LiveItemEntity keeps sort as a String; a missing key leaves 0.
     */
    @SerializedName("sort")
    var sort:Int = 0
    @SerializedName("shopForceLogin")
    var shopForceLogin:Int = 0
    /**
     * 推荐信息
     */
    @SerializedName("recommendId") var recommendId:String? = null
    /**
     * Satisfies ILiveHomeData, so banners can sit in the same row lists as other items.
     */
    @SerializedName("trackInfo")
    override var trackInfo: TrackInfo? = null

}
