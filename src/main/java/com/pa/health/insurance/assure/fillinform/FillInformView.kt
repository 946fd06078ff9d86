/*
 * Callbacks the fill-in presenter uses to report the results of material-type loading and material
 * commits.
 */
package com.pa.health.insurance.assure.fillinform

import com.base.mvp.BaseView
import com.pa.health.insurance.bean.AutoValidData
import com.pa.health.insurance.bean.MaterialTypeBody

interface FillInformView : BaseView {

    /**
     * Receives a non-null body whose medicalTypeList is not empty; null or empty results go to
     * onGetMaterialTypeEmpty.
     */
    fun onGetMaterialTypeSuccess(data: MaterialTypeBody)

    fun onGetMaterialTypeEmpty(data: MaterialTypeBody?)

    fun onGetMaterialTypeFailed(error: String?)

    fun onCommitSuccess(data: AutoValidData?)

    fun onCommitFailed(error: String?)
}
