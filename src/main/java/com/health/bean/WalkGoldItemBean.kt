/*
 * Serializable item whose nullable Int status drives two checks: 1 counts as in progress and 2 as
 * unclaimed.
 */
package com.health.bean

import java.io.Serializable

class WalkGoldItemBean : Serializable {
    var img: String? = null
    var rewardUnit: String? = null
    var configNum: String? = null
    var status: Int? = null
    var reward: String? = null

    val isInProgress: Boolean
        get() = status != null && status == STATUS_PROGRESS

    /**
     * True only for status 2; a null status, 1 or 3 give false.
     */
    fun currentSelectedStatus(): Boolean {
        return status != null && status == STATUS_UNCLAIMED
    }

    companion object {
        private val STATUS_PROGRESS = 1 //进行中
        private val STATUS_UNCLAIMED = 2 //未领取
        private val STATUS_ALREADY_RECEIVED = 3 //已领取
    }
}
