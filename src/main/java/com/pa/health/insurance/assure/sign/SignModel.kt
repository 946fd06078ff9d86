/*
 * Declares the model request that fetches e-sign constants for a policy number and apply sequence,
 * wrapped in TopResponse.
 */
package com.pa.health.insurance.assure.sign

import com.base.mvp.BaseModel
import com.pa.health.insurance.bean.InsuranceESignConstant
import com.pa.health.lib.common.bean.TopResponse
import io.reactivex.Flowable

interface SignModel : BaseModel {

    fun getESignConstant(
        policyNo: String,
        applySeq: String,
        addValidate: String
    ): Flowable<TopResponse<InsuranceESignConstant>>?
}
