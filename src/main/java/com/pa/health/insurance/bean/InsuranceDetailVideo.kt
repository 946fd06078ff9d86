/*
 * Serializable description of a product's short video: IDs, playback URL, size, dimensions,
 * description and quality, all kept as nullable strings.
 */
package com.pa.health.insurance.bean

import java.io.Serializable

class InsuranceDetailVideo : Serializable {

    //视频ID
    var shortVideoId: String? = null
    //产品ID
    var productId: String? = null

    //播放链接
    var playurl: String? = null

    //文件大小
    var filesize: String? = null
    //高度
    var height: String? = null

    //视频描述
    var desp: String? = null

    //宽度
    var width: String? = null

    //画质
    var quality: String? = null

}
