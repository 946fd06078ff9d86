/*
 * Serializable reply to a set-top request, holding a nullable code and message.
 */
package com.pa.health.shortvedio.bean.comment

import java.io.Serializable

class SetTopComment : Serializable {
    var code: String? = null
    var msg: String? = null
}
