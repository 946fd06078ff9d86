/*
 * Passes all three arguments unchanged to InsuranceApi's getAutoValidateESignConstant and returns
 * the resulting Flowable.
 */
package com.pa.health.insurance.assure.sign

import com.base.mvp.BaseApiClient
import com.pa.health.insurance.api.InsuranceApi

class SignModelImpl : BaseApiClient<InsuranceApi>(InsuranceApi::class.java), SignModel {
    override fun getESignConstant(
        policyNo: String,
        applySeq: String,
        addValidate: String
    ) = mServiceApi.getAutoValidateESignConstant(policyNo, applySeq, addValidate)
}
