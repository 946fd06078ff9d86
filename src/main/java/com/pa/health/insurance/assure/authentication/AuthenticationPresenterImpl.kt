/*
 * Drives the two authentication requests for the screen. Each public method logs its inputs and
 * returns early if no view is attached. It then checks the required fields one by one with
 * AssureHelper, shows a loading view and subscribes to the matching model call. The anonymous
 * observers hide the loading view on either outcome, and then either pass the response data to the
 * view or show the error as a toast. Beyond the model, the view and the log tag there is no shared
 * state, and the two methods can be called in any order.
 */
package com.pa.health.insurance.assure.authentication

import android.app.Activity
import android.util.Log

import com.base.mvp.BasePresenter
import com.base.nethelper.BaseObserver
import com.pa.health.insurance.R
import com.pa.health.insurance.assure.AssureHelper
import com.pa.health.insurance.bean.AutoValidData
import com.pa.health.lib.photo.bean.Photo
import com.cylevo.util.ToastUtil2

/**
 * Gets the model and view through BasePresenter, which the methods below use as model and view.
 */
class AuthenticationPresenterImpl(model: AuthenticationModel, view: AuthenticationView) :
    BasePresenter<AuthenticationModel, AuthenticationView>(model, view), AuthenticationPresenter {
    private val tag = "AuthenticationPresenterImpl"


    /**
     * 自动认证接口
     */
    override fun autoValidateSignUpload(
        policyNo: String?,
        applySeq: String?,
        holderSignKey: String?,
        holderPdfKey: String?,
        holderEncData: String?,
        insurantSignKey: String?,
        insurantPdfKey: String?,
        insurantEncData: String?
    ) {
        // Logs every input before any check, so the log also shows calls that are rejected later.
        Log.d(
            tag,
            "autoValidateSignUpload policyNo = $policyNo , applySeq = $applySeq , holderSignKey = $holderSignKey " +
                    ", holderPdfKey = $holderPdfKey , holderEncData = $holderEncData , insurantSignKey = $insurantSignKey " +
                    ", InsurantPdfKey = $insurantPdfKey , InsurantEncData = $insurantEncData"
        )

        // With no view there is nowhere to show loading or results, so nothing is validated or
        // sent.
        if (view == null) {
            return
        }

        // Because && short-circuits, the checks stop at the first one that returns false, and the
        // request is sent only when all eight return true. The policy and sequence numbers each
        // have their own message, while all six signature fields share the info-confirm error.
        if (AssureHelper.validateOrShowToast(policyNo, R.string.insurance_assure_policy_failed) &&
            AssureHelper.validateOrShowToast(applySeq, R.string.insurance_assure_seq_failed) &&
            AssureHelper.validateOrShowToast(
                holderSignKey,
                R.string.insurance_assure_info_confirm_error
            ) &&
            AssureHelper.validateOrShowToast(
                holderPdfKey,
                R.string.insurance_assure_info_confirm_error
            ) &&
            AssureHelper.validateOrShowToast(
                holderEncData,
                R.string.insurance_assure_info_confirm_error
            ) &&
            AssureHelper.validateOrShowToast(
                insurantSignKey,
                R.string.insurance_assure_info_confirm_error
            ) &&
            AssureHelper.validateOrShowToast(
                insurantPdfKey,
                R.string.insurance_assure_info_confirm_error
            ) &&
            AssureHelper.validateOrShowToast(
                insurantEncData,
                R.string.insurance_assure_info_confirm_error
            )
        ) {
            // Shown before subscribing; both observer paths below hide it again.
            view.showLoadingView()

            // The !! assertions rely on each value having passed its check above.
            subscribe(
                model.autoValidateSignUpload(
                    policyNo!!,
                    applySeq!!,
                    holderSignKey!!,
                    holderPdfKey!!,
                    holderEncData!!,
                    insurantSignKey!!,
                    insurantPdfKey!!,
                    insurantEncData!!
                ),
                object : BaseObserver<Any?>() {
                    override fun onSuccess(responseData: Any?) {
                        // The response data is cast to Photo?, so this call must return a Photo or
                        // null.
                        handleAutoValidateSuccess(responseData as Photo?)
                    }

                    // The view is checked again because this runs when the request finishes, later
                    // than the check at the start.
                    override fun onFailure(throwable: Throwable?) {
                        Log.d(tag, "autoValidateSignUpload onFailure")
                        if (view == null) {
                            return
                        }
                        view.hideLoadingView()
                        // Prefers the throwable's message. Only when it is null does the code fall
                        // back to the string resource, which casts the view to Activity, so in
                        // that case the view must be an Activity.
                        ToastUtil2.getInstance().showToast(
                            throwable?.message ?: (view as Activity).getString(
                                R.string.insurance_assure_info_confirm_error
                            )
                        )

                    }

                    // Hides the loading view before handing the possibly null Photo to the view.
                    fun handleAutoValidateSuccess(photo: Photo?) {
                        Log.d(tag, "autoValidateSignUpload onSuccess")
                        if (view == null) {
                            return
                        }
                        view.hideLoadingView()
                        view.onValidateSignUploadSuccess(photo)
                    }
                })
        }
    }

    /**
     * 材料提交接口
     */
    override fun materialCommit(
        applySeq: String?,
        imageId: String?,
        policyNo: String?,
        isAgree: String
    ) {
        Log.d(
            tag,
            "materialCommit applySeq = $applySeq , imageId = $imageId , policyNo = $policyNo , isAgree = $isAgree"
        )

        // The same early return as in the first method: nothing is validated or shown without a
        // view.
        if (view == null) {
            return
        }

        // Only three fields are checked here; isAgree is non-null by its type and goes to the
        // model unchanged.
        if (AssureHelper.validateOrShowToast(policyNo, R.string.insurance_assure_policy_failed) &&
            AssureHelper.validateOrShowToast(applySeq, R.string.insurance_assure_seq_failed) &&
            AssureHelper.validateOrShowToast(imageId, R.string.insurance_upload_photo_failed)
        ) {
            view.showLoadingView()


            // After the checks, the three nullable values are asserted non-null and sent with
            // isAgree to commitMaterial.
            subscribe(
                model.commitMaterial(applySeq!!, imageId!!, policyNo!!, isAgree),
                object : BaseObserver<Any?>() {
                    // Expects AutoValidData or null as the response data, or the cast fails.
                    override fun onSuccess(responseData: Any?) {
                        handleCommitSuccess(responseData as AutoValidData?)
                    }

                    // Failure takes the same path as in autoValidateSignUpload, except that
                    // nothing is logged.
                    override fun onFailure(throwable: Throwable?) {
                        if (view == null) {
                            return
                        }

                        view.hideLoadingView()
                        ToastUtil2.getInstance().showToast(
                            throwable?.message ?: (view as Activity).getString(
                                R.string.insurance_assure_info_confirm_error
                            )
                        )
                    }

                    fun handleCommitSuccess(responseData: AutoValidData?) {
                        if (view == null) {
                            return
                        }

                        view.hideLoadingView()
                        // Passes the possibly null AutoValidData to the view once loading is
                        // hidden.
                        view.onCommitSuccess(responseData)
                    }
                })
        }
    }
}
