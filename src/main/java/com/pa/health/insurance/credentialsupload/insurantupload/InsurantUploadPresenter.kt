/*
 * Adds to the base upload presenter the one call that submits the collected ID details and joined
 * image ids for OCR verification.
 */
package com.pa.health.insurance.credentialsupload.insurantupload

import com.pa.health.insurance.credentialsupload.base.UploadPresenter

interface InsurantUploadPresenter: UploadPresenter {
    /**
     * 提交OCR实名认证
     */
    fun submitOcrAuth(personName: String?,
                      idType: String?,
                      idCardNo: String?,
                      imageIds:String?,)
}
