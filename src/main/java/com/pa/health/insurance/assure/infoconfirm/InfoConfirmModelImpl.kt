/*
 * Implements InfoConfirmModel by passing each argument straight to the matching InsuranceApi call
 * on mServiceApi, which BaseApiClient sets up for the InsuranceApi class. Nothing is validated,
 * cached or mapped here.
 */
package com.pa.health.insurance.assure.infoconfirm

import com.base.mvp.BaseApiClient
import com.pa.health.insurance.api.InsuranceApi
import com.pa.health.insurance.bean.AutoValidateH5Url
import com.pa.health.insurance.bean.RecognizeeInfoBody
import com.pa.health.lib.common.bean.TopResponse
import io.reactivex.Flowable

class InfoConfirmModelImpl : BaseApiClient<InsuranceApi>(InsuranceApi::class.java),
    InfoConfirmModel{

    override fun getRecognizeeInfo(policyNo: String, applySeq: String?): Flowable<TopResponse<RecognizeeInfoBody>>? {
        return mServiceApi.confirmMessage(policyNo, applySeq)
    }

    /**
     * The six strings are forwarded by position, so swapping two of them here would still compile
     * but would send the wrong values.
     */
    override fun autoValidate(insurantClientId: String,
                              policyNo: String,
                              applySeq: String,
                              firstFindDate: String,
                              certNo: String,
                              phone: String): Flowable<TopResponse<AutoValidateH5Url>>? {
        return mServiceApi.autoValidate(insurantClientId, policyNo, applySeq, firstFindDate, certNo, phone)
    }

}
