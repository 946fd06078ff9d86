package com.pa.health.insurance.refund.repository

import com.base.mvp.BaseApiClient
import com.pa.health.insurance.api.InsuranceApi
import com.pa.health.insurance.refund.bean.RefundDetailResp
import com.pa.health.insurance.refund.contract.RefundDetailContract
import com.pa.health.lib.common.bean.TopResponse
import io.reactivex.Flowable

class RefundDetailRepository : BaseApiClient<InsuranceApi>(InsuranceApi::class.java),
    RefundDetailContract.RefundDetailModel {

    override fun getRefundDetail(orderNo: String): Flowable<TopResponse<RefundDetailResp>> {
        // Backed by getPolicySurrenderDetail on the API, not a method named getRefundDetail.
        return mServiceApi.getPolicySurrenderDetail(orderNo)
    }

    override fun submitRefund(
        orderNo: String, surrenderNo: String,
        bankBindId: String, historyId: String
    ): Flowable<TopResponse<String>> {
        // Order must stay as in InsuranceApi.recommitPolicySurrender; all four are Strings.
        return mServiceApi.recommitPolicySurrender(orderNo, surrenderNo, bankBindId, historyId)
    }
}
