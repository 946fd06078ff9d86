/*
 * Declares the data source for the info-confirm screen. One call fetches the insured-person list
 * for a policy and an optional sequence, and the other submits identity details for automatic
 * validation. Both return a Flowable or null.
 */
package com.pa.health.insurance.assure.infoconfirm

import com.base.mvp.BaseModel
import com.pa.health.insurance.bean.AutoValidateH5Url
import com.pa.health.insurance.bean.RecognizeeInfoBody
import com.pa.health.lib.common.bean.TopResponse
import io.reactivex.Flowable

interface InfoConfirmModel : BaseModel {

    fun getRecognizeeInfo(policyNo: String, applySeq: String?): Flowable<TopResponse<RecognizeeInfoBody>>?

    fun autoValidate(insurantClientId: String,
                     policyNo: String,
                     applySeq: String,
                     firstFindDate: String,
                     certNo: String,
                     phone: String): Flowable<TopResponse<AutoValidateH5Url>>?
}
