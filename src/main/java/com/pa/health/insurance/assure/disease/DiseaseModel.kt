/*
 * Declares the data call that submits an application sequence and policy number for automatic
 * validation, returning a Flowable response.
 */
package com.pa.health.insurance.assure.disease

import com.base.mvp.BaseModel
import com.pa.health.insurance.bean.AutoValidData
import com.pa.health.lib.common.bean.TopResponse
import io.reactivex.Flowable

interface DiseaseModel : BaseModel {
    fun queryAutoValidate(applySeq: String, policyNo: String): Flowable<TopResponse<AutoValidData>>?
}
