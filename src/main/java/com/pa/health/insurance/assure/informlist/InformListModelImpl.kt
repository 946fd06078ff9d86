/*
 * Implements InformListModel by passing each call's arguments, in the same order, to the
 * InsuranceApi service that BaseApiClient provides as mServiceApi, and returning its Flowable
 * unchanged. fetchInformList maps to getNotificationList, and the other two map to endpoints of
 * the same name. Nothing is subscribed, cached or error-handled here; InformListPresenterImpl
 * subscribes to the results.
 */
package com.pa.health.insurance.assure.informlist

import com.base.mvp.BaseApiClient
import com.pa.health.insurance.api.InsuranceApi
import com.pa.health.insurance.bean.InformListBody
import com.pa.health.insurance.refund.bean.CheckCertificateResp
import com.pa.health.lib.common.bean.TopResponse
import io.reactivex.Flowable

internal class InformListModelImpl : BaseApiClient<InsuranceApi>(InsuranceApi::class.java),
    InformListModel {

    override fun fetchInformList(policyNo: String, policyId: String): Flowable<TopResponse<InformListBody>>? {
        return mServiceApi.getNotificationList(policyNo, policyId)
    }

    override fun deleteSurrendAccept(applySeq: String, policyNo: String): Flowable<TopResponse<String>>? {
        return mServiceApi.deleteSurrendAccept(applySeq, policyNo)
    }


    override fun checkCertificate(policyId: String, sceneCode: String): Flowable<TopResponse<CheckCertificateResp>>? {
        return mServiceApi.checkCertificate(policyId, sceneCode)
    }

}
