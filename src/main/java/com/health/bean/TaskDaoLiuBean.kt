/*
 * Serializable holder for a title, button text, router URL and a string switch read through
 * isSwitchOpen.
 */
package com.health.bean

import android.text.TextUtils
import java.io.Serializable

class TaskDaoLiuBean : Serializable {
    var daoLiuTitle: String? = null         // 引流文案
    var daoLiuBt: String? = null            // 引流按钮文案
    var daoLiuRouterUrl: String? = null     // 引流跳转链接
    var daoLiuSwitch: String? = null        // 引流开关 : "yes", "no"

    /**
     * Null, "no" or any value but exactly "yes" reads as closed.
     */
    val isSwitchOpen: Boolean
        get() = TextUtils.equals(daoLiuSwitch, "yes")
}
