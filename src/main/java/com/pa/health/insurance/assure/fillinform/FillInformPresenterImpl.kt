/*
 * Validates ids, shows loading, calls FillInformModel and routes each response to a specific
 * FillInformView callback. fetchMaterialType splits a successful result into non-empty and empty
 * cases, while submitMaterial reports commit success or failure. Every callback re-reads view and
 * stops if it is null. Each path that shows the loading view hides it on both success and failure,
 * and inputs are logged at debug level before validation.
 */
package com.pa.health.insurance.assure.fillinform

import android.util.Log
import com.base.mvp.BasePresenter
import com.base.nethelper.BaseObserver
import com.pa.health.insurance.R
import com.pa.health.insurance.assure.AssureHelper
import com.pa.health.insurance.bean.AutoValidData
import com.pa.health.insurance.bean.MaterialTypeBody

class FillInformPresenterImpl(model: FillInformModel, view: FillInformView) :
    BasePresenter<FillInformModel, FillInformView>(model, view), FillInformPresenter {

    private val TAG = "FillInformPresenterImpl"

    override fun fetchMaterialType(
        applySeq: String?,
        policyNo: String?,
        isAddFile: String,
        isBack: String
    ) {
        // Raw inputs, nulls included, are logged before any check, so rejected calls still appear
        // in the log.
        Log.d(
            TAG,
            "getMaterialType applySeq = $applySeq , policyNo = $policyNo , isAddFile = $isAddFile , isBack = $isBack"
        )
        (view ?: return).apply {
            // policyNo is checked before applySeq, and the short-circuiting && skips the applySeq
            // check when policyNo fails.
            if (AssureHelper.validateOrShowToast(
                    policyNo,
                    R.string.insurance_assure_policy_failed
                )
                && AssureHelper.validateOrShowToast(applySeq, R.string.insurance_assure_seq_failed)
            ) {
                showLoadingView()
                subscribe(
                    model.queryMaterialType(applySeq!!, policyNo!!, isAddFile, isBack),
                    object : BaseObserver<Any?>() {
                        override fun onSuccess(t: Any?) {
                            handleMaterialType(t as MaterialTypeBody?)
                        }

                        fun handleMaterialType(bean: MaterialTypeBody?) {
                            val v = view ?: return
                            v.hideLoadingView()
                            // isNullOrEmpty is true for a null bean, a null list or an empty list.
                            // A null bean therefore goes to onGetMaterialTypeEmpty, and the !!
                            // below runs only when bean is non-null.
                            if (bean?.medicalTypeList.isNullOrEmpty()) {
                                v.onGetMaterialTypeEmpty(bean)
                            } else {
                                v.onGetMaterialTypeSuccess(bean!!)
                            }
                        }

                        override fun onFailure(throwable: Throwable?) {
                            view?.apply {
                                hideLoadingView()
                                onGetMaterialTypeFailed(throwable?.message)
                            }
                        }
                    })
            }
        }
    }

    override fun submitMaterial(
        applySeq: String?,
        imageId: String?,
        remark: String?,
        policyNo: String?,
        isBack: String,
        isAdd: String
    ) {
        Log.d(
            TAG,
            "materialCommit applySeq = $applySeq " +
                    ", imageId = $imageId " +
                    ", remark = $remark " +
                    ", policyNo = $policyNo " +
                    ", isBack = $isBack " +
                    ", isAdd = $isAdd"
        )
        (view ?: return).apply {
            // imageId is validated only when isBack equals "2"; for any other value the bracketed
            // clause is true and the helper is not called. For example, isBack "1" with a null
            // imageId passes, while isBack "2" with a null imageId fails.
            if (AssureHelper.validateOrShowToast(
                    policyNo,
                    R.string.insurance_assure_policy_failed
                )
                && AssureHelper.validateOrShowToast(applySeq, R.string.insurance_assure_seq_failed)
                && (isBack != "2"
                        || AssureHelper.validateOrShowToast(
                    imageId,
                    R.string.insurance_upload_photo_failed
                ))
            ) {
                showLoadingView()
                // A null imageId, which is possible when isBack is not "2", is sent as an empty
                // string because commitMaterial requires a non-null String.
                subscribe(
                    model.commitMaterial(
                        applySeq!!,
                        imageId ?: "",
                        remark,
                        policyNo!!,
                        isBack,
                        isAdd
                    ),
                    object : BaseObserver<Any?>() {
                        override fun onSuccess(t: Any?) {
                            handleCommitResult(t as AutoValidData?)
                        }

                        fun handleCommitResult(data: AutoValidData?) {
                            view?.apply {
                                hideLoadingView()
                                onCommitSuccess(data)
                            }
                        }

                        // The message may be null; the view decides how to show it.
                        override fun onFailure(throwable: Throwable?) {
                            view?.apply {
                                hideLoadingView()
                                onCommitFailed(throwable?.message)
                            }
                        }
                    }
                )
            }
        }
    }
}
