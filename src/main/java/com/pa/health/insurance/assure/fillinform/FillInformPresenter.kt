/*
 * Contract for loading material types and submitting material; ids may be null because the
 * implementation validates them before calling the model.
 */
package com.pa.health.insurance.assure.fillinform

import com.base.mvp.Presenter

interface FillInformPresenter : Presenter {

    fun fetchMaterialType(
        applySeq: String?,
        policyNo: String?,
        isAddFile: String,
        isBack: String
    )

    fun submitMaterial(
        applySeq: String?,
        imageId: String?,
        remark: String?,
        policyNo: String?,
        isBack: String,
        isAdd: String
    )
}
