/*
 * Implements the refund account model by forwarding reads and saves to InsuranceApi through the
 * inherited mServiceApi. Both methods return that API's Flowables unchanged.
 */
package com.pa.health.insurance.refund.repository

import com.base.mvp.BaseApiClient
import com.pa.health.insurance.api.InsuranceApi
import com.pa.health.insurance.refund.bean.SetRefundAccountCommitResp
import com.pa.health.insurance.refund.bean.SetRefundAccountResp
import com.pa.health.insurance.refund.contract.SetRefundAccountContract
import com.pa.health.lib.common.bean.TopResponse
import io.reactivex.Flowable

class SetRefundAccountRepository : BaseApiClient<InsuranceApi>(InsuranceApi::class.java),
    SetRefundAccountContract.SetRefundAccountModel {

    override fun getAccountInfo(orderNo: String): Flowable<TopResponse<SetRefundAccountResp>> {
        // Account info for an order comes from getPolicySurrenderBank.
        return mServiceApi.getPolicySurrenderBank(orderNo)
    }

    override fun saveAccountInfo(
        accountName: String, accountNo: String,
        bankCode: String, bankName: String,
        provinceCode: String, provinceName: String,
        cityCode: String, cityName: String
    ): Flowable<TopResponse<SetRefundAccountCommitResp>> {
        // All eight arguments are Strings passed by position, so their order must match
        // commitPolicySurrenderBank. A swap such as bankCode with bankName would still compile.
        return mServiceApi.commitPolicySurrenderBank(
            accountName, accountNo, bankCode, bankName,
            provinceCode, provinceName, cityCode, cityName
        )
    }
}
