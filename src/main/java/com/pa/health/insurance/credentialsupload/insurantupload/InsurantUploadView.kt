package com.pa.health.insurance.credentialsupload.insurantupload

import com.pa.health.insurance.credentialsupload.base.UploadView

/**
 * 投保人上传图片view
 */
interface InsurantUploadView : UploadView {
    /**
     * OCR实名认证记录成功
     */
    fun ocrAuthRecordSuccess(message: String?)

    /**
     * OCR实名认证记录失败
     */
    fun ocrAuthRecordFailed(error: String?)

}
