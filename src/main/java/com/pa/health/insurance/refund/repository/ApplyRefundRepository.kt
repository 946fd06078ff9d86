/*
 * Implements the refund application model by delegating to InsuranceApi through mServiceApi, the
 * client that BaseApiClient is given by InsuranceApi::class.java. Each call returns the API's
 * Flowable as is, with no schedulers or mapping added here.
 */
package com.pa.health.insurance.refund.repository

import com.base.mvp.BaseApiClient
import com.pa.health.insurance.api.InsuranceApi
import com.pa.health.insurance.refund.bean.ApplyRefundResp
import com.pa.health.insurance.refund.contract.ApplyRefundContract
import com.pa.health.lib.common.bean.TopResponse
import io.reactivex.Flowable

class ApplyRefundRepository (

) : BaseApiClient<InsuranceApi>(InsuranceApi::class.java),
    ApplyRefundContract.ApplyRefundModel{
    /**
     * Loading refund data goes through applyPolicySurrender, not through a method named like
     * getRefundData.
     */
    override fun getRefundData(orderNo: String): Flowable<TopResponse<ApplyRefundResp>> {
        return mServiceApi.applyPolicySurrender(orderNo)
    }

    override fun applyRefund(
        orderNo: String, bankBindId: String, surrenderType: String,
        materialImageList: String, reasonType: String, reasonDesc: String
    ): Flowable<TopResponse<String>> {
        // Argument order must match InsuranceApi.commitPolicySurrender, since all six are Strings.
        return mServiceApi.commitPolicySurrender(orderNo, bankBindId, surrenderType, materialImageList, reasonType, reasonDesc)
    }
}
