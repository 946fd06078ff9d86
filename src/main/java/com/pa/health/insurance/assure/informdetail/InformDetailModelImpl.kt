/*
 * Forwards getNotificationDetail to the InsuranceApi instance set up by BaseApiClient, keeping
 * applySeq first and policyNo second, and returns the Flowable unchanged.
 */
package com.pa.health.insurance.assure.informdetail

import com.base.mvp.BaseApiClient
import com.pa.health.insurance.api.InsuranceApi
import com.pa.health.insurance.bean.NotificationDetail
import com.pa.health.lib.common.bean.TopResponse
import io.reactivex.Flowable

class InformDetailModelImpl : BaseApiClient<InsuranceApi>(InsuranceApi::class.java),
    InformDetailModel{

    override fun getNotificationDetail(applySeq: String, policyNo: String): Flowable<TopResponse<NotificationDetail>>? {
        return mServiceApi.getNotificationDetail(applySeq, policyNo)
    }


}
