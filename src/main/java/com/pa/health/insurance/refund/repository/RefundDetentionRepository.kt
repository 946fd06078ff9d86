/*
 * Implements the detention model as a single pass-through to InsuranceApi via the inherited
 * mServiceApi. This class adds no caching, scheduling or response mapping.
 */
package com.pa.health.insurance.refund.repository

import com.base.mvp.BaseApiClient
import com.pa.health.insurance.api.InsuranceApi
import com.pa.health.insurance.refund.bean.RefundDetentionResp
import com.pa.health.insurance.refund.contract.RefundDetentionContract
import com.pa.health.lib.common.bean.TopResponse
import io.reactivex.Flowable

class RefundDetentionRepository : BaseApiClient<InsuranceApi>(InsuranceApi::class.java),
    RefundDetentionContract.RefundDetentionModel {

    override fun getDetentionData(orderNo: String): Flowable<TopResponse<RefundDetentionResp>> {
        // Maps getDetentionData onto getPolicySurrenderStay; orderNo is forwarded unchanged and nothing
        // is checked here.
        return mServiceApi.getPolicySurrenderStay(orderNo)
    }
}
