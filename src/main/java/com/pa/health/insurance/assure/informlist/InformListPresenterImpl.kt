/*
 * Runs the requests of the inform list screen. Each request method logs its arguments, returns
 * early when the view is null, and passes each required string to AssureHelper.validateOrShowToast
 * with an error string resource. It stops at the first false result, then shows loading and
 * subscribes to a model Flowable. The observer hides loading and reports success or failure to the
 * view, re-checking the view for null because results can arrive after it is gone. Signing and
 * ent-nold URL work is handed to a SignPresenterImpl and an EOrderPresenterImpl that share the
 * same view.
 */
package com.pa.health.insurance.assure.informlist

import android.util.Log
import com.base.mvp.BaseMultiWrapperPresenter
import com.base.nethelper.BaseObserver
import com.pa.health.insurance.R
import com.pa.health.insurance.assure.AssureHelper
import com.pa.health.insurance.assure.eorder.EOrderModelImpl
import com.pa.health.insurance.assure.eorder.EOrderPresenterImpl
import com.pa.health.insurance.assure.sign.SignModelImpl
import com.pa.health.insurance.assure.sign.SignPresenterImpl
import com.pa.health.insurance.bean.InformListBody
import com.pa.health.insurance.refund.bean.CheckCertificateResp

/**
 * 告知信列表
 */
internal class InformListPresenterImpl(model: InformListModel, view: InformListResultView) :
    BaseMultiWrapperPresenter<InformListModel, InformListResultView>(model, view),
    InformListView {
    private val tag = "InformListPresenterImpl"

    /**
     * Both are built around this screen's view so that their callbacks land here. The init block
     * registers them with the wrapper base presenter.
     */
    private val signPresenter = SignPresenterImpl(SignModelImpl(), view)
    private val eOrderPresenter = EOrderPresenterImpl(EOrderModelImpl(), view)

    init {
        addPresenter(signPresenter)
        addPresenter(eOrderPresenter)
    }

    override fun showSupplementDialog(policyNo: String?, policyId: String?) {
        Log.d(tag, "getInsuranceInformList policyNo = $policyNo , policyId = $policyId")
        if (null == view) {
            return
        }
        // The || stops at the first failed check, so policyId is validated only when policyNo
        // passes.
        if (!AssureHelper.validateOrShowToast(
                policyNo,
                R.string.insurance_assure_policy_failed
            )
            || !AssureHelper.validateOrShowToast(
                policyId,
                R.string.insurance_assure_policy_id_failed
            )
        ) {
            return
        }
        view.showLoadingView()
        subscribe(model.fetchInformList(policyNo!!, policyId!!), object : BaseObserver<Any?>() {
            override fun onSuccess(data: Any?) {
                // The result arrives untyped and is cast to a nullable InformListBody, so a null
                // body reaches handleInformList rather than failing here.
                handleInformList(data as InformListBody?)
            }

            override fun onFailure(t: Throwable?) {
                if (null != view) {
                    view.hideLoadingView()
                    view.onRequestFailed(t?.message)
                }
            }

            // onRequestSuccess is called for every non-null view, and then one of three outcomes
            // follows. A null body calls onInformListBodyEmpty. A body whose content is null or
            // empty calls onInformListEmpty. Otherwise onInformListSuccess is called.
            private fun handleInformList(informListBody: InformListBody?) {
                if (null != view) {
                    view.hideLoadingView()
                    view.onRequestSuccess()
                    if (null != informListBody) {
                        val list = informListBody.content
                        if (null == list || list.isEmpty()) {
                            view.onInformListEmpty(informListBody)
                        } else {
                            view.onInformListSuccess(informListBody)
                        }
                    } else {
                        view.onInformListBodyEmpty()
                    }
                }
            }
        })
    }

    override fun showAcceptDialog(applySeq: String?, policyNo: String?) {
        Log.d(tag, "delSurrendAccept applySeq = $applySeq , policyNo = $policyNo")
        if (null == view) {
            return
        }
        // Checks run in the order policyNo then applySeq, which is the reverse of the parameter
        // order.
        if (!AssureHelper.validateOrShowToast(
                policyNo,
                R.string.insurance_assure_policy_failed
            )
            || !AssureHelper.validateOrShowToast(
                applySeq,
                R.string.insurance_assure_seq_failed
            )
        ) {
            return
        }
        view.showLoadingView()
        subscribe(model.deleteSurrendAccept(applySeq!!, policyNo!!), object : BaseObserver<Any?>() {
            override fun onSuccess(data: Any?) {
                // The returned string is not inspected; any successful response is reported as a
                // successful delete.
                handleDelSurrendAccept(data as String?)
            }

            override fun onFailure(t: Throwable?) {
                if (null != view) {
                    view.hideLoadingView()
                    view.onDelSurrendAcceptFailed(t?.message)
                }
            }

            private fun handleDelSurrendAccept(data: String?) {
                if (null != view) {
                    view.hideLoadingView()
                    view.onDelSurrendAcceptSuccess()
                }
            }
        })
    }


    override fun showConfirmDialog(policyId: String?, sceneCode: String?) {
        Log.d(tag, "policyCheckCertificate policyId = $policyId , sceneCode = $sceneCode")
        if (null == view) {
            return
        }
        // sceneCode is validated only after policyId passes.
        if (!AssureHelper.validateOrShowToast(
                policyId,
                R.string.insurance_assure_policy_id_failed
            )
            || !AssureHelper.validateOrShowToast(
                sceneCode,
                R.string.insurance_assure_scene_failed
            )
        ) {
            return
        }
        view.showLoadingView()
        subscribe(model.checkCertificate(policyId!!, sceneCode!!), object : BaseObserver<Any?>() {
            override fun onSuccess(data: Any?) {
                handleCertificate(data as CheckCertificateResp?)
            }

            override fun onFailure(t: Throwable?) {
                if (null != view) {
                    view.hideLoadingView()
                    view.onCheckCertifyFailed(t?.message)
                }
            }

            private fun handleCertificate(data: CheckCertificateResp?) {
                if (null != view) {
                    view.hideLoadingView()
                    // The response is passed through as is, including null.
                    view.onCheckCertifySuccess(data)
                }
            }
        })
    }

    override fun autoValidateESign(thirdPartyNo: String?, appSerialNo: String?, addValidate: String?) {
        Log.d(tag, "getAutoValidateESignConstant addValidate = $addValidate")
        // Delegates directly to signPresenter; only addValidate is logged, and the other two
        // values are passed on unvalidated.
        signPresenter.autoValidateESign(thirdPartyNo, appSerialNo, addValidate)
    }

    override fun fetchEntNoldUrl(policyNo: String?, applySeq: String?) {
        Log.d(tag, "getEntNold policyNo = $policyNo, applySeq = $applySeq")
        // Delegates directly to eOrderPresenter with no view or argument checks here.
        eOrderPresenter.fetchEntNoldUrl(policyNo, applySeq)
    }
}
