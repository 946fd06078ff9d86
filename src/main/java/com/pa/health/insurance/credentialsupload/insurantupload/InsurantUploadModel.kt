/*
 * Declares the model call that sends a person's name, ID type, ID number and uploaded image key
 * for OCR verification and returns the response stream.
 */
package com.pa.health.insurance.credentialsupload.insurantupload

import com.pa.health.insurance.credentialsupload.base.UploadPhotoView
import com.pa.health.lib.common.bean.TopResponse
import io.reactivex.Flowable

interface InsurantUploadModel: UploadPhotoView {
    /**
     * 提交OCR实名认证记录
     */
    fun requestOcrAuth(
        personName: String?,
        idType: String?,
        idCardNo: String?,
        iobsKey: String?,
    ): Flowable<TopResponse<Map<*, *>>>

}
