/*
 * Serializable upload record linking a person ID and type to material IDs.
 */
package com.pa.health.insurance.bean

import java.io.Serializable

/**
 * 描述：上传信息
 */
class UploadPoliceInfo: Serializable {
    var personId: String? = null
    var personType: String? = null
    var materialIds: String? = null

}
