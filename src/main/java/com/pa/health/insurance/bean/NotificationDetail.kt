/*
 * Serializable detail record for one notification, holding policy and plan fields, applicant and
 * insured identity fields, file name, type and URL for two documents, review status texts and
 * grouped materials. Grouped materials are nested MaterialTypeInfo objects, each pairing a type
 * string with its MaterialInfo list. Every field is nullable and starts as null.
 */
package com.pa.health.insurance.bean

import java.io.Serializable

import kotlin.jvm.JvmField

/**
 * 描述：详情信息
 */
class NotificationDetail: Serializable {
    var insuranceName: String? = null
    var insuranceCode: String? = null
    var insPlanName: String? = null
    var insPlanId: String? = null
    var applySeq: String? = null
    var entryStatus: Int? = null
    @JvmField
    var isSelf: Int? = null
    var userName: String? = null
    var userIdTypeName: String? = null
    var userIdType: Int? = null
    var userIdCardNo: String? = null
    var entNoldFileName: String? = null
    var entNoldFileType: String? = null
    var entNoldUrl: String? = null
    var insurantIdCardNo: String? = null
    var insurantIdTypeName: String? = null
    var insurantIdType: Int? = null
    var insurantName: String? = null
    var insurantClientId: String? = null
    var letterFileName: String? = null
    var letterFileType: String? = null
    var letterUrl: String? = null
    var createTime: String? = null
    var insId: String? = null
    var examineStatus: String? = null
    var examineStatusDoc: String? = null
    var examinePrompt: String? = null
    var firstFindDate: String? = null
    var remark: String? = null
    var materialList: List<MaterialTypeInfo>? = null
    @JvmField
    var isShowEntNold: Int? = null
    @JvmField
    var isShowLetter: Int? = null
    @JvmField
    var isShowTerminate: Int? = null
    @JvmField
    var isShowComplain: Int? = null
    @JvmField
    var isShowAddFile: Int? = null
    @JvmField
    var isShowSign: Int? = null
    class MaterialTypeInfo: Serializable {
        var materialType: String? = null
        var materialInfo: List<MaterialInfo>? = null
    }
}
