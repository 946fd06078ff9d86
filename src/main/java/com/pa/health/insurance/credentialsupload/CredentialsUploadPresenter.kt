/*
 * Adds the call the screen uses to submit the materials JSON.
 */
package com.pa.health.insurance.credentialsupload

import com.pa.health.insurance.credentialsupload.base.UploadPresenter

interface CredentialsUploadPresenter : UploadPresenter {
    fun uploadMaterials(materials: String)
}
