/*
 * Holds one vote option's index, label, count, rate and vote flag. Gson fills most fields, but
 * detailId carries only a fastjson key, so Gson reads it from "detailId".
 */
package com.cylevo.shortvideo.bean.flowinfo

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ContentVoteDetailInfo : Serializable {
    //投票下标
    @SerializedName("index")
    var index = 0

    //投票选项
    @SerializedName("label")
    var label: String? = null

    //投票数
    @SerializedName("detailCount")
    var detailCount = 0

    //投票百分比
    @SerializedName("rate")
    var rate = 0

    //是否投票
    @SerializedName("voteFlag")
    var voteFlag = 0

    //投票选项id
    @JSONField(name = "id")
    var detailId: String? = null

}
