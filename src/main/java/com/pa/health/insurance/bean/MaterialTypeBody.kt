/*
 * Serializable body for the material upload list: an alert message plus a list of material types,
 * each with names, code, order, sample URL, a max count and its MaterialInfo entries.
 */
package com.pa.health.insurance.bean

import java.io.Serializable

/**
 * 描述：上传材料列表
 */
class MaterialTypeBody:Serializable {
    class MedicalTypeInfo:Serializable {
        var singleToast: String? = null
        var typeName: String? = null
        var typeCode: String? = null
        var order: String? = null
        var sampleUrl: String? = null
        var maxNum: Int? = null
        var materialInfoVOList: List<MaterialInfo>? = null
    }

    var alertMessage: String? = null
    var medicalTypeList: List<MedicalTypeInfo>? = null

}
