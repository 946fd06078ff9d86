/*
 * Callback contract through which results reach the inform-list screen. It covers success or
 * failure of a request, a loaded list, an empty list or missing body, deleting a surrender
 * acceptance, and a certificate check, plus the inherited EOrderView and SignView callbacks.
 */
package com.pa.health.insurance.assure.informlist

import com.base.mvp.BaseView
import com.pa.health.insurance.assure.eorder.EOrderView
import com.pa.health.insurance.assure.sign.SignView
import com.pa.health.insurance.bean.InformListBody
import com.pa.health.insurance.refund.bean.CheckCertificateResp

interface InformListResultView : BaseView, EOrderView, SignView {
    fun onRequestSuccess()
    fun onRequestFailed(error: String?)
    fun onInformListSuccess(informListBody: InformListBody)
    /**
     * Unlike onInformListBodyEmpty, this still receives the body, so the screen can use its fields
     * when the list is empty.
     */
    fun onInformListEmpty(informListBody: InformListBody)
    fun onInformListBodyEmpty()


    fun onDelSurrendAcceptSuccess()
    fun onDelSurrendAcceptFailed(error: String?)

    fun onCheckCertifySuccess(checkCertificateResp: CheckCertificateResp?)
    fun onCheckCertifyFailed(error: String?)

}
