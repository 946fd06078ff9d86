/*
 * Wraps playback items; fastjson reads them from the "lives" key, otherwise null.
 */
package com.cylevo.shortvideo.bean.livelist

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

/**
 * 类注释：直播回放列表
 */
class LivePlaybackList : Serializable {
    @JSONField(name="lives") var livePlaybackList: MutableList<LiveItemEntity>? = null

}
