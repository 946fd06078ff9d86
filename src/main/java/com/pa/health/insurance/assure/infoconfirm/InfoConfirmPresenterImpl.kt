/*
 * Drives the info-confirm screen: each request checks its inputs, shows the loading view,
 * subscribes to a model call and sends the result to a view callback. getRecognizeeInfo loads the
 * insured persons and picks the empty, single or multi callback by list size. autoValidateRequest
 * runs validateInput first and only then submits the data, reporting the returned H5 URL or the
 * error message. Each callback checks view for null again, and each path that showed the loading
 * view hides it before reporting.
 */
package com.pa.health.insurance.assure.infoconfirm

import android.util.Log
import com.base.mvp.BasePresenter
import com.base.nethelper.BaseObserver
import com.pa.health.insurance.R
import com.pa.health.insurance.assure.AssureHelper
import com.pa.health.insurance.bean.AutoValidateH5Url
import com.pa.health.insurance.bean.RecognizeeInfoBody
import com.cylevo.util.ToastUtil2

class InfoConfirmPresenterImpl(model: InfoConfirmModel, view: InfoConfirmView) :
    BasePresenter<InfoConfirmModel, InfoConfirmView>(model, view), InfoConfirmPresenter {

    private val tag = "InfoConfirmPresenterImpl"

    override fun getRecognizeeInfo(policyNo: String?, applySeq: String?) {
        Log.d(tag, "getRecognizeeInfo policyNo = $policyNo , applySeq = $applySeq")
        // With no view there is nothing to report to, so the request is skipped entirely.
        if (view == null) {
            return
        }
        // A false result stops here, before showLoadingView, so no matching hide call is needed.
        if (!AssureHelper.validateOrShowToast(
                policyNo,
                R.string.insurance_assure_policy_failed
            )
        ) {
            return
        }
        view.showLoadingView()
        // The !! relies on the check above having returned true for policyNo. The observer
        // receives Any? and casts it back to RecognizeeInfoBody.
        subscribe(model.getRecognizeeInfo(policyNo!!, applySeq), object : BaseObserver<Any?>() {
            override fun onSuccess(data: Any?) {
                handleRecognizeeInfo(data as RecognizeeInfoBody?)
            }

            override fun onFailure(t: Throwable?) {

                if (view != null) {
                    view.hideLoadingView()
                    view.onRequestFailed(t?.message)
                }
            }

            private fun handleRecognizeeInfo(body: RecognizeeInfoBody?) {
                if (view != null) {
                    view.hideLoadingView()
                    view.onRequestSuccess()
                    // onRequestSuccess always comes first. A null body or empty list then goes to
                    // onRecognizeeInfoEmpty, a list of size 1 to onRecognizeeInfoSingle, and sizes
                    // 2 and up to onRecognizeeInfoMulti.
                    if (body == null || body.insurantList.isNullOrEmpty()) {
                        view.onRecognizeeInfoEmpty()
                    } else {
                        if (body.insurantList != null && body.insurantList!!.size == 1) {
                            view.onRecognizeeInfoSingle(body)
                        } else {
                            view.onRecognizeeInfoMulti(body)
                        }
                    }
                }
            }
        })
    }

    /**
     * effectDate is only compared locally against firstFindDate and is never passed to the model.
     */
    override fun autoValidateRequest(
        clientId: String?,
        policyNo: String?,
        applySeq: String?,
        firstFindDate: String?,
        effectDate: String?,
        certNo: String?,
        phone: String?
    ) {
        Log.d(
            tag,
            "autoValidateRequest insurantClientId = $clientId , policyNo = $policyNo , applySeq = $applySeq , firstFindDate = $firstFindDate , effectDate = $effectDate , certNo = $certNo , phone = $phone"
        )
        if (view == null) {
            return
        }
        // validateInput handles its own user feedback, so this just returns.
        if (!validateInput(clientId, policyNo, applySeq, firstFindDate, effectDate, certNo, phone)) {
            return
        }
        view.showLoadingView()
        // Every !! here depends on validateInput having passed. effectDate is deliberately absent
        // from this argument list.
        subscribe(
            model.autoValidate(
                clientId!!,
                policyNo!!,
                applySeq!!,
                firstFindDate!!,
                certNo!!,
                phone!!
            ), object : BaseObserver<Any?>() {
                override fun onSuccess(data: Any?) {
                    handleAutoValidate(data as AutoValidateH5Url?)
                }

                private fun handleAutoValidate(url: AutoValidateH5Url?) {
                    if (view != null) {
                        view.hideLoadingView()
                        view.onAutoValidSuccess(url)
                    }
                }

                override fun onFailure(t: Throwable?) {
                    if (view != null) {
                        view.hideLoadingView()
                        view.onAutoValidFailed(t?.message)
                    }
                }
            }
        )
    }

    /**
     * The checks run in a fixed order and stop at the first failure, so only one problem is
     * reported at a time. The order is policyNo, applySeq, clientId, certNo, then phone presence,
     * phone length, firstFindDate presence and finally the date comparison.
     */
    private fun validateInput(clientId: String?,
                              policyNo: String?,
                              applySeq: String?,
                              firstFindDate: String?,
                              effectDate: String?,
                              certNo: String?,
                              phone: String?): Boolean {
        if (!AssureHelper.validateOrShowToast(
                policyNo,
                R.string.insurance_assure_policy_failed
            ) || !AssureHelper.validateOrShowToast(
                applySeq,
                R.string.insurance_assure_seq_failed
            ) || !AssureHelper.validateOrShowToast(
                clientId,
                R.string.insurance_assure_client_failed
            ) || !AssureHelper.validateOrShowToast(
                certNo,
                R.string.insurance_assure_cert_failed
            )
        ) {
            return false
        }
        if (phone.isNullOrBlank()) {
            ToastUtil2.getInstance().showToast(R.string.service_toast_input_mobile2)
            return false
        }
        // Only a minimum length is enforced. A 10-character value is rejected, while 11 or more
        // characters pass, and the content is not checked for digits.
        if (phone.length < 11) {
            ToastUtil2.getInstance().showToast(R.string.service_toast_invalid_mobile2)
            return false
        }
        if (firstFindDate.isNullOrBlank()) {
            ToastUtil2.getInstance().showToast(R.string.insurance_assure_supplement_time_select)
            return false
        }
        try {
            // Both strings are parsed as Long and effectDate must be strictly greater. effectDate
            // 20 against firstFindDate 10 passes, while equal values or a smaller effectDate go to
            // validDateFailed.
            if (effectDate!!.toLong() <= firstFindDate.toLong()) {
                // The view, not a toast, reports this case, so the screen decides how to present
                // it.
                view.validDateFailed()
                return false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil2.getInstance().showToast(R.string.insurance_assure_info_confirm_error)
            return false
        }
        return true
    }
}
