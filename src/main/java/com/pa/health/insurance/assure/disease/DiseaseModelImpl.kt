/*
 * Implements DiseaseModel through the InsuranceApi client from BaseApiClient; queryAutoValidate
 * forwards both identifiers unchanged, in the same order, to the API's commitAutoValidate.
 */
package com.pa.health.insurance.assure.disease

import com.base.mvp.BaseApiClient
import com.pa.health.insurance.api.InsuranceApi
import com.pa.health.insurance.bean.AutoValidData
import com.pa.health.lib.common.bean.TopResponse
import io.reactivex.Flowable

class DiseaseModelImpl() : BaseApiClient<InsuranceApi>(InsuranceApi::class.java), DiseaseModel {

    override fun queryAutoValidate(applySeq: String,  policyNo: String)
            : Flowable<TopResponse<AutoValidData>>? {
        return mServiceApi.commitAutoValidate(applySeq, policyNo)
    }
}
