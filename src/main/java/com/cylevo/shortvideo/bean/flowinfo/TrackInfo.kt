/*
 * Serializable holder of tracking fields attached to each live-home item through
 * ILiveHomeData.trackInfo. Gson maps the snake_case and camelCase JSON keys onto these properties.
 * There is no logic here, so any key missing from the response keeps the default set below.
 */
package com.cylevo.shortvideo.bean.flowinfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class TrackInfo : Serializable {
    @SerializedName("scendId")
    var scendId: String? = null

    @SerializedName("")
    var msg: String? = null

    @SerializedName("labId")
    var labId: String? = null

    /**
     * Numeric id: a missing key leaves 0, not null, so 0 cannot be told apart from an absent
     * target.
     */
    @SerializedName("targetId")
    var targetId = 0

    @SerializedName("")
    var scendName: String? = null

    @SerializedName("labName")
    var labName: String? = null

    @SerializedName("content_third_type")
    var contentThirdType: String? = null

    @SerializedName("author_name")
    var authorName: String? = null

    @SerializedName("author_id")
    var authorId: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("mergeID")
    var mergeID: String? = null

    @SerializedName("content_second_type")
    var contentSecondType: String? = null

    @SerializedName("article_id")
    var articleId: String? = null

    /**
     * Defaults to false when the key is absent, so absent and explicit false read the same.
     */
    @SerializedName("is_manual_intervention")
    var isManualIntervention = false

    @SerializedName("floor_name")
    var floorName: String? = null

    @SerializedName("content_type")
    var contentType: String? = null

    @SerializedName("targetName")
    var targetName: String? = null

    @SerializedName("current_page_name")
    var currentPageName: String? = null
}
