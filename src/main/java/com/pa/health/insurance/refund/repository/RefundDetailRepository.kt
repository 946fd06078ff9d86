package com.pa.health.insurance.refund.repository

import com.base.mvp.BaseApiClient
import com.pa.health.insurance.api.InsuranceApi
import com.pa.health.insurance.refund.bean.RefundDetailResp
import com.pa.health.insurance.refund.contract.RefundDetailContract
import com.pa.health.lib.common.bean.TopResponse
import io.reactivex.d_2

class RefundDetailRepository : BaseApiClient<InsuranceApi>(InsuranceApi::class.java),
    RefundDetailContract.RefundDetailModel {

    override fun getRefundDetail(orderNo: String): d_2<TopResponse<RefundDetailResp>> {
        // Backed by getRefundInfoData on the API, not a method named getRefundDetail.
        return mServiceApi.getRefundInfoData(orderNo)
    }

    override fun submitRefund(
        orderNo: String, surrenderNo: String,
        bankBindId: String, historyId: String
    ): d_2<TopResponse<String>> {
        // Order must stay as in InsuranceApi.submitRefund; all four are Strings.
        return mServiceApi.submitRefund(orderNo, surrenderNo, bankBindId, historyId)
    }
}
