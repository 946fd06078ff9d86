/*
 * Declares the two callbacks the presenter invokes after a successful request, each receiving the
 * possibly null response data.
 */
package com.pa.health.insurance.assure.authentication

import com.base.mvp.BaseView
import com.pa.health.insurance.bean.AutoValidData
import com.pa.health.lib.photo.bean.Photo

interface AuthenticationView : BaseView {
    /**
     * 材料提交成功
     */
    fun onCommitSuccess(data: AutoValidData?)


    /**
     * 自动认证成功
     */
    fun onValidateSignUploadSuccess(bean: Photo?)
}
