/*
 * Serves the notice-detail screen and forwards signing and e-order actions to embedded presenters
 * that share the same view. The detail request validates policyNo and applySeq, shows the loading
 * view, then reports the NotificationDetail or the error message. The two forwarding overrides
 * only log and delegate. The inner presenters are handed to BaseMultiWrapperPresenter through
 * addPresenter during construction.
 */
package com.pa.health.insurance.assure.informdetail

import android.util.Log
import com.base.mvp.BaseMultiWrapperPresenter
import com.base.nethelper.BaseObserver
import com.pa.health.insurance.R
import com.pa.health.insurance.assure.AssureHelper
import com.pa.health.insurance.assure.eorder.EOrderModelImpl
import com.pa.health.insurance.assure.eorder.EOrderPresenterImpl
import com.pa.health.insurance.assure.sign.SignModelImpl
import com.pa.health.insurance.assure.sign.SignPresenterImpl
import com.pa.health.insurance.bean.NotificationDetail

class InformDetailPresenterImpl(model: InformDetailModel, view: InformDetailView) :
    BaseMultiWrapperPresenter<InformDetailModel, InformDetailView>(model, view),
    InformDetailPresenter{

    private val tag = "InformDetailPresenterImpl"
    /**
     * Each sub-presenter gets its own model instance but the same view. Their callbacks reach this
     * screen because InformDetailView extends SignView and EOrderView.
     */
    private val signPresenter: SignPresenterImpl = SignPresenterImpl(
        SignModelImpl(), view
    )
    private val eOrderPresenter: EOrderPresenterImpl = EOrderPresenterImpl(
        EOrderModelImpl(), view
    )

    /**
     * Kotlin runs this init block after the property initializers above, so both sub-presenters
     * already exist when they are added.
     */
    init {
        addPresenter(signPresenter)
        addPresenter(eOrderPresenter)
    }

    override fun getNotificationDetail(applySeq: String?, policyNo: String?) {
        Log.d(tag, "getNotificationDetail applySeq = $applySeq , policyNo = $policyNo")
        if (view == null) {
            return
        }
        // Because of ||, applySeq is checked only after policyNo passes.
        if (!AssureHelper.validateOrShowToast(
                policyNo,
                R.string.insurance_assure_policy_failed
            ) ||
            !AssureHelper.validateOrShowToast(
                applySeq,
                R.string.insurance_assure_seq_failed
            )
        ) {
            return
        }
        view.showLoadingView()
        // The model takes applySeq before policyNo, the reverse of the validation order above.
        subscribe(model.getNotificationDetail(applySeq!!, policyNo!!), object: BaseObserver<Any?>(){
            override fun onSuccess(data: Any?) {
                handleNotificationDetail(data as NotificationDetail?)
            }

            override fun onFailure(t: Throwable?) {
                if (view != null) {
                    view.hideLoadingView()
                    view.onRequestFailed(t?.message)
                }
            }

            private fun handleNotificationDetail(detail: NotificationDetail?) {
                if (view != null) {
                    view.hideLoadingView()
                    view.onRequestSuccess(detail)
                }
            }
        })
    }

    override fun autoValidateESign(productCode: String?, status: String?, addValidate: String?) {
        Log.d(tag, "getAutoValidateESignConstant addValidate = $addValidate")
        signPresenter.autoValidateESign(productCode, status, addValidate)
    }

    override fun fetchEntNoldUrl(policyNo: String?, applySeq: String?) {
        Log.d(tag, "getEntNold policyNo = $policyNo, applySeq = $applySeq")
        eOrderPresenter.fetchEntNoldUrl(policyNo, applySeq)
    }


}
