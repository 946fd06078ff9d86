/*
 * Presenter contract: autoValidateSignUpload takes a sign key, PDF key and encrypted data for both
 * holder and insurant, and in materialCommit isAgree is the only non-null parameter.
 */
package com.pa.health.insurance.assure.authentication

import com.base.mvp.Presenter

interface AuthenticationPresenter : Presenter {

    fun autoValidateSignUpload(
        policyNo: String?,
        applySeq: String?,
        holderSignKey: String?,
        holderPdfKey: String?,
        holderEncData: String?,
        insurantSignKey: String?,
        insurantPdfKey: String?,
        insurantEncData: String?
    )

    fun materialCommit(applySeq: String?, imageId: String?, policyNo: String?, isAgree: String)
}
