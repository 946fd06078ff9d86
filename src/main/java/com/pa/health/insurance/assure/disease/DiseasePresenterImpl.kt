/*
 * Submits automatic validation for an application. commitAutoValidate returns early when no view
 * is attached, or when policyNo and then applySeq fail AssureHelper.validateOrShowToast. The
 * checks short-circuit, so a failing policyNo stops before applySeq is checked. Otherwise it shows
 * loading and subscribes to DiseaseModel.queryAutoValidate. Each callback re-reads the view and
 * skips delivery if it is null by then; otherwise it hides loading and forwards the data or the
 * error message to DiseaseView.
 */
package com.pa.health.insurance.assure.disease

import android.util.Log
import com.base.mvp.BasePresenter
import com.base.nethelper.BaseObserver
import com.pa.health.insurance.R
import com.pa.health.insurance.assure.AssureHelper
import com.pa.health.insurance.bean.AutoValidData

class DiseasePresenterImpl(model: DiseaseModel, view: DiseaseView) :
    BasePresenter<DiseaseModel, DiseaseView>(model, view), DiseasePresenter {

    private val tag: String = "DiseasePresenterImpl"

    /**
     * 提交信息-自动核保
     */
    override fun commitAutoValidate(applySeq: String?, policyNo: String?) {
        Log.d(tag, "autoValidateCommitRequest applySeq = $applySeq , policyNo = $policyNo")
        if (view == null) return

        if (!AssureHelper.validateOrShowToast(policyNo, R.string.insurance_assure_policy_failed)
            || !AssureHelper.validateOrShowToast(applySeq, R.string.insurance_assure_seq_failed)
        ) {
            return
        }

        view?.showLoadingView()
        subscribe(model.queryAutoValidate(applySeq!!, policyNo!!), object : BaseObserver<AutoValidData>() {

            override fun onSuccess(data: AutoValidData?) {
                val view = view
                if (view != null) {
                    view.hideLoadingView()
                    view.onAutoValidCommitSuccess(data)
                }
            }

            override fun onFailure(t: Throwable?) {
                val view = view
                if (view != null) {
                    view.hideLoadingView()
                    view.onAutoValidCommitFailed(t?.message)
                }
            }
        })
    }
}
