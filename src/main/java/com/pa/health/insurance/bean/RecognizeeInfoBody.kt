/*
 * Serializable body for insured-person info: application sequence, phone and client ID, plus
 * RecognizeeInfo entries holding name, relation, ID type and two identity numbers.
 */
package com.pa.health.insurance.bean

import java.io.Serializable

/**
 * 描述：被保人信息
 */
class RecognizeeInfoBody:Serializable {
    class RecognizeeInfo:Serializable {
        var insurantName: String? = null
        var maRelation: String? = null
        var idType: Int? = null
        var idTypeName: String? = null
        var certNo: String? = null
        var insurantClientId: String? = null
        var idCardNo: String? = null

    }

    var applySeq: String? = null
    var phone: String? = null
    var insurantClientId: String? = null
    var insurantList: List<RecognizeeInfo>? = null

}
