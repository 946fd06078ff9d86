/*
 * Callbacks the presenter uses to tell the screen whether submitting the materials succeeded or
 * failed.
 */
package com.pa.health.insurance.credentialsupload

import com.pa.health.insurance.credentialsupload.base.UploadView

interface CredentialsUploadView : UploadView {
    /**
     * 证件图片提交成功返回
     */
    fun onPoliceCheckCommitSuccess(bean: String?)

    /**
     * 证件上传提交请求失败回调
     */
    fun onPoliceCheckCommitFailed(error: String?)
}
