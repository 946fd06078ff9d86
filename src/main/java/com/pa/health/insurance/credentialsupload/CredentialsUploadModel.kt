/*
 * Declares the data call that submits the materials JSON and yields the server response as a
 * Flowable.
 */
package com.pa.health.insurance.credentialsupload

import com.pa.health.insurance.credentialsupload.base.UploadPhotoView
import com.pa.health.lib.common.bean.TopResponse
import io.reactivex.Flowable

interface CredentialsUploadModel : UploadPhotoView {
    fun submitMaterials(materials: String): Flowable<TopResponse<String>>?
}
