/*
 * Validates the policy number and apply sequence, then fetches the EntNoldUrl through EOrderModel
 * and hands it to EOrderView. The view is read again inside each callback, since it may be gone by
 * the time the response arrives, and a null view ends the work without any output. Both success
 * and failure hide the loading view shown before the request, so the show and hide calls must stay
 * paired.
 */
package com.pa.health.insurance.assure.eorder

import android.app.Activity
import com.base.mvp.BasePresenter
import com.base.nethelper.BaseObserver
import com.pa.health.insurance.R
import com.pa.health.insurance.assure.AssureHelper
import com.pa.health.insurance.bean.EntNoldUrl
import com.cylevo.util.ToastUtil2

class EOrderPresenterImpl(model: EOrderModel, view: EOrderView) :
    BasePresenter<EOrderModel, EOrderView>(model, view), EOrderPresenter {

    override fun fetchEntNoldUrl(policyNo: String?, applySeq: String?) {
        (view ?: return).apply {
            // The checks short-circuit: if the policy number check returns false, the apply
            // sequence check is never called.
            if (AssureHelper.validateOrShowToast(
                    policyNo,
                    R.string.insurance_assure_policy_failed
                )
                && AssureHelper.validateOrShowToast(
                    applySeq,
                    R.string.insurance_assure_seq_failed
                )
            ) {
                showLoadingView()
                // The !! assertions are reached only after both validation calls have returned
                // true.
                subscribe(model.queryEntNoldUrl(policyNo!!, applySeq!!),
                    object : BaseObserver<Any?>() {
                        override fun onSuccess(t: Any?) {
                            onUrlLoaded(t as EntNoldUrl?)
                        }

                        fun onUrlLoaded(bean: EntNoldUrl?) {
                            view?.apply {
                                hideLoadingView()
                                onGetEntNoldSuccess(bean)
                            }
                        }

                        // When the throwable has no message, the fallback text is read through the
                        // view cast to Activity.
                        override fun onFailure(throwable: Throwable?) {
                            view?.apply {
                                hideLoadingView()
                                // The view is expected to be an Activity when no error message is given
                                ToastUtil2.getInstance().showToast(
                                    (throwable?.message ?: (this as Activity).getString(R.string.insurance_assure_info_confirm_error))
                                )
                            }
                        }
                    })
            }
        }
    }
}
