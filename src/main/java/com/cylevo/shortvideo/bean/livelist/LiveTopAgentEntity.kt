/*
 * Gson model for one popular agent card. Integer flags from JSON are exposed through two helpers:
 * getIsFollow() checks isFollow for 1, and isLivingStatus() checks liveStatus for 2.
 */
package com.cylevo.shortvideo.bean.livelist

import com.google.gson.annotations.SerializedName
import com.cylevo.shortvideo.bean.flowinfo.TrackInfo

import kotlin.jvm.JvmField

/**
 * 类注释：热门代言人数据
 */
class LiveTopAgentEntity : ILiveHomeData {
    @SerializedName("agentId") var agentId: Int = 0
    @SerializedName("nick") var nick: String? = null
    @SerializedName("description") var description: String? = null
    @SerializedName("avatar") var avatar: String? = null
    @SerializedName("liveStatus") var liveStatus: Int = 0
    @SerializedName("liveRouter") var liveRouter: String? = null

    //是否关注 1为已关注
    @SerializedName("isFollow") @JvmField var isFollow: Int = 0

    @SerializedName("awakeInfo") var awakeInfo: String? = null
    @SerializedName("trackInfo")
    override var trackInfo: TrackInfo? = null

    /**
     * Only 1 means followed; 0 or any other value returns false.
     */
    fun getIsFollow(): Boolean {
        return isFollow == 1
    }

    fun isLivingStatus(): Boolean {
        // Only status 2 counts as living; 0, 1 or other values return false.
        return liveStatus == 2
    }
}
