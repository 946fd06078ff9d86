/*
 * Callbacks the info-confirm presenter reports through. The recognizee callbacks follow
 * onRequestSuccess, while the auto-valid and validDateFailed callbacks cover the validation step.
 */
package com.pa.health.insurance.assure.infoconfirm

import com.base.mvp.BaseView
import com.pa.health.insurance.bean.AutoValidateH5Url
import com.pa.health.insurance.bean.RecognizeeInfoBody

interface InfoConfirmView : BaseView{

    /**
     * 当被保险人只有一个时触发
     */
    fun onRecognizeeInfoSingle(recognizeeInfoBody: RecognizeeInfoBody)

    fun onRecognizeeInfoEmpty()

    /**
     * 当被保险人有多个时触发
     */
    fun onRecognizeeInfoMulti(recognizeeInfoBody: RecognizeeInfoBody)

    fun onRequestSuccess()

    fun onRequestFailed(error: String?)

    fun onAutoValidSuccess(autoValidateH5Url: AutoValidateH5Url?)

    fun onAutoValidFailed(error: String?)

    fun validDateFailed()

}
