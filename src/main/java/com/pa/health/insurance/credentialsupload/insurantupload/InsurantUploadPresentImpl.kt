/*
 * Runs the OCR verification request for the upload screen and shows the view's loading indicator
 * until a success or failure callback hides it again.
 */
package com.pa.health.insurance.credentialsupload.insurantupload

import com.base.mvp.BasePresenter
import com.base.nethelper.BaseObserver

class InsurantUploadPresentImpl(view: InsurantUploadView) :
    BasePresenter<InsurantUploadModel, InsurantUploadView>(InsurantUploadModelImpl(), view),
    InsurantUploadPresenter {
    override fun submitOcrAuth(
        personName: String?,
        idType: String?,
        idCardNo: String?,
        imageIds: String?,
    ) {
        // If no view is attached, no request is made and the loading indicator is never shown.
        if (view == null) return
        view!!.showLoadingView()
        subscribe(model.requestOcrAuth(personName, idType, idCardNo, imageIds), object : BaseObserver<Any?>() {
            override fun onSuccess(t: Any?) {
                // The success payload is cast to a map, and its "msg" entry, or null, goes to
                // ocrAuthRecordSuccess.
                handleResponse(t as Map<*, *>?)
            }

            fun handleResponse(t: Map<*, *>?) {
                view!!.hideLoadingView()
                view!!.ocrAuthRecordSuccess(t?.get("msg") as String?)
            }

            // On failure, only the throwable's message, which may be null, reaches the view.
            override fun onFailure(e: Throwable?) {
                view!!.hideLoadingView()
                view!!.ocrAuthRecordFailed(e?.message)
            }

        })
    }
}
