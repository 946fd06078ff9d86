/*
 * Common type for the live-home row models: each exposes a nullable TrackInfo, and the companion
 * gives row kinds distinct codes 1 to 5.
 */
package com.cylevo.shortvideo.bean.livelist

import com.cylevo.shortvideo.bean.flowinfo.TrackInfo

import java.io.Serializable

interface ILiveHomeData : Serializable {
    var trackInfo: TrackInfo?
    companion object{
        // Codes are not in display order: the agent list is 1 and the section header is 2.
        const val TYPE_LIVE_LIST_LINEAR=3
        const val TYPE_LIVE_LIST_GRID=4
        const val TYPE_LIVE_BANNER=5
        const val TYPE_LIVE_AGENT_LIST=1
        const val TYPE_LIVE_SECTION_HEADER=2
    }



}
