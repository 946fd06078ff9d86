/*
 * Sends the materials JSON through the model and reports the outcome to the view. It shows the
 * loading view first; on success or failure it hides the loading view and then calls the matching
 * callback with the response string or error message.
 */
package com.pa.health.insurance.credentialsupload

import com.base.mvp.BasePresenter
import com.base.nethelper.BaseObserver

class CredentialsUploadPresenterImpl(
    model: CredentialsUploadModel,
    view: CredentialsUploadView
) : BasePresenter<CredentialsUploadModel, CredentialsUploadView>(model, view),
    CredentialsUploadPresenter {
    override fun uploadMaterials(materials: String) {
        // If the view is already gone, the elvis return skips the request entirely.
        view?.run {
            showLoadingView()
        } ?: return
        subscribe(model.submitMaterials((materials)), object : BaseObserver<Any?>() {
            override fun onSuccess(o: Any?) {
                val bean = o as String?

                view?.run {
                    hideLoadingView()
                    onPoliceCheckCommitSuccess(bean)
                }
            }

            override fun onFailure(t: Throwable?) {
                view?.run {
                    hideLoadingView()
                    onPoliceCheckCommitFailed(t?.message)
                }

            }
        })
    }
}
