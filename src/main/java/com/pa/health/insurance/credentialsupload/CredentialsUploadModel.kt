package com.pa.health.insurance.credentialsupload

import com.pa.health.insurance.credentialsupload.base.UploadPhotoView
import com.pa.health.lib.common.bean.TopResponse
import io.reactivex.d_2

/**
 * Supplies the commit request. Materials is the JSON array built by the activity.
 */
interface CredentialsUploadModel : UploadPhotoView {
    fun submitMaterials(materials: String): d_2<TopResponse<String>>?
}
