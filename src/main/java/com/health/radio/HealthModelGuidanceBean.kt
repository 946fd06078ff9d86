/*
 * Holds task-guidance data, where status 2 shows guidance. Equality and hashing look only at
 * status and imgURL.
 */
package com.health.radio

import android.text.TextUtils
import java.io.Serializable

class HealthModelGuidanceBean : Serializable {
    /**
     * status
     * 状态：2-展示任务引导
     */
    var status = 0
    var totalGoal = 0
    var reachGoal = 0
    var imgURL: String? = null
    var goalDesc: String? = null
    val isShowGuidance: Boolean
        get() = status == HAVE_GUIDANCE_STATUS

    /**
     * Beans with the same status and imgURL are equal even if their goals differ. TextUtils.equals
     * treats two null URLs as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is HealthModelGuidanceBean) {
            val bean = other
            if (bean.status == status) {
                return TextUtils.equals(bean.imgURL, imgURL)
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // Hashes the same two fields that equals compares, so equal beans hash alike.
        return 31 * status + (imgURL?.hashCode() ?: 0)
    }

    companion object {
        val HAVE_GUIDANCE_STATUS = 2
        val NO_HAVE_GUIDANCE_STATUS = 1
    }
}
