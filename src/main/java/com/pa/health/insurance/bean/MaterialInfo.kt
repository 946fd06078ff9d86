/*
 * Serializable holder pairing one material's URL with its ID, both nullable.
 */
package com.pa.health.insurance.bean

import java.io.Serializable

/**
 * 描述：材料列表子item
 */
class MaterialInfo:Serializable {
    var materialUrl: String? = null
    var materialId: String? = null

}
