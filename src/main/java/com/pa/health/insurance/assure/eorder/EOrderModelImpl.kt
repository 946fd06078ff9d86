/*
 * Implements EOrderModel by forwarding each call unchanged to mServiceApi, the InsuranceApi
 * instance held by BaseApiClient, which is given InsuranceApi::class.java.
 */
package com.pa.health.insurance.assure.eorder

import com.base.mvp.BaseApiClient
import com.pa.health.insurance.api.InsuranceApi
import com.pa.health.insurance.bean.EntNoldUrl
import com.pa.health.lib.common.bean.TopResponse
import io.reactivex.Flowable

class EOrderModelImpl: BaseApiClient<InsuranceApi>(
    InsuranceApi::class.java
), EOrderModel {
    override fun queryEntNoldUrl(
        policyNo: String,
        applySeq: String
    ): Flowable<TopResponse<EntNoldUrl?>?>? {
        // Arguments go to getEntNold in the same order: policy number first, then apply sequence.
        return mServiceApi.getEntNold(policyNo, applySeq)
    }
}
