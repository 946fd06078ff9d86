/*
 * Wraps trailer items; fastjson reads them from the "lives" key, otherwise null.
 */
package com.cylevo.shortvideo.bean.livelist

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

/**
 * 类注释：直播预告列表
 */
class LiveTrailerList : Serializable {
    @JSONField(name = "lives") var liveTrailerList: MutableList<LiveItemEntity>? = null //直播列表数据  状态：未直播
}
