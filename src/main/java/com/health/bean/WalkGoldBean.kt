/*
 * Serializable, all-nullable holder for a link, finished and needed counts kept as strings, a
 * member grade, a show flag and WalkGoldItemBean items.
 */
package com.health.bean

import java.io.Serializable

class WalkGoldBean : Serializable {
    var linkUrl: String? = null
    var finishNum: String? = null
    var needNum: String? = null
    var memberGrade: Int? = null
    var showFlag: Boolean? = null
    var list: List<WalkGoldItemBean>? = null
}
