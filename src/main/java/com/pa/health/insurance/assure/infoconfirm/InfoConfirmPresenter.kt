/*
 * Presenter contract of two calls keyed by policy number and apply sequence; autoValidateRequest
 * adds client, dates, certificate number and phone, and every parameter may be null.
 */
package com.pa.health.insurance.assure.infoconfirm

import com.base.mvp.Presenter

interface InfoConfirmPresenter : Presenter {

    fun getRecognizeeInfo(policyNo: String?, applySeq: String?)

    fun autoValidateRequest(
        clientId: String?,
        policyNo: String?,
        applySeq: String?,
        firstFindDate: String?,
        effectDate: String?,
        certNo: String?,
        phone: String?
    )
}
