/*
 * Gson model for one live broadcast row, shared by the living, playback and trailer lists. Raw
 * integer and string fields come straight from JSON. The helper methods turn them into booleans:
 * isSubscribe() checks the flag for 1, and isShowInTop() checks sort for "99". The nested
 * LiveListAgent holds the broadcaster's profile.
 */
package com.cylevo.shortvideo.bean.livelist

import android.text.TextUtils

import com.google.gson.annotations.SerializedName
import com.cylevo.shortvideo.bean.flowinfo.TrackInfo

import java.io.Serializable

import kotlin.jvm.JvmField

class LiveItemEntity : ILiveHomeData {
    //普通数据
    @SerializedName("id") var id: Int = 0
    @SerializedName("title") var title: String? = null
    @SerializedName("createdAt") var createdAt: String? = null
    @SerializedName("pubAt") var pubAt: Long = 0
    @SerializedName("pubTime") var pubTime: String? = null
    @SerializedName("duration") var duration: String? = null
    @SerializedName("previewThumb") var previewThumb: String? = null
    /**
     * 预热封面
     */
    @SerializedName("calendarThumb") var calendarThumb: String? = null
    @SerializedName("liveStatus") var liveStatus: Int = 0
    @SerializedName("awakeInfo") var awakeInfo: String? = null
    @SerializedName("liveRouter") var liveRouter: String? = null
    @SerializedName("onlineNum") var onlineNum: String? = null
    @SerializedName("sort") var sort: String? = null
    @SerializedName("liveId") var liveId: String? = null
    @SerializedName("desc") var desc: String? = null
    @SerializedName("agentId") var agentId: Int = 0
    @SerializedName("isSubscribe") @JvmField var isSubscribe: Int = 0//是否订阅直播 0未订阅 1已订阅

    //Agent数据
    @SerializedName("agent") var agent: LiveListAgent? = null
    @SerializedName("trackInfo") override var trackInfo: TrackInfo? = null

    /**
     * 是否订阅了直播
     */
    fun isSubscribe(): Boolean {
        // Only exactly 1 counts as subscribed; 0, 2 or any other value returns false.
        return isSubscribe == 1
    }

    /**
     * 是否固定在头部
     * 如果sort 为99 便固定在头部
     */
    fun isShowInTop(): Boolean {
        // Exact string match: null and empty give false, and so do "099" or " 99".
        return !TextUtils.isEmpty(sort) && TextUtils.equals(sort, "99")
    }

    /**
     * Strings default to "", but Gson sets fields by reflection, so an explicit JSON null can
     * still leave them null despite the non-null type.
     */
    class LiveListAgent : Serializable {
        /**
         * 用户id
         */
        @SerializedName("id") var id = 0

        /**
         * 用户昵称
         */
        @SerializedName("nick") var nick: String = ""

        /**
         * 用户头像
         */
        @SerializedName("avatar") var avatar: String = ""

        /**
         * 用户描述
         */
        @SerializedName("description") var description: String = ""
    }
}
