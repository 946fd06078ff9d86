/*
 * Serializable holder of a comment's permission flags and its author's identity; every field
 * starts as null or false.
 */
package com.pa.health.shortvedio.bean.comment

import java.io.Serializable

open class LevelBean : Serializable {
    var deleteAuth: String? = null
    var isTop: Boolean = false
    var topAuth: String? = null
    var managerAuth: String? = null
    var userType: String? = null
    var userId: String? = null
}
