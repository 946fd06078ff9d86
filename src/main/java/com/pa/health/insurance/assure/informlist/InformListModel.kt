/*
 * Declares the three network calls the inform list screen needs: fetching the list for a policy,
 * deleting a surrender acceptance by apply sequence, and checking a certificate for a scene code.
 */
package com.pa.health.insurance.assure.informlist

import com.base.mvp.BaseModel
import com.pa.health.insurance.bean.InformListBody
import com.pa.health.insurance.refund.bean.CheckCertificateResp
import com.pa.health.lib.common.bean.TopResponse
import io.reactivex.Flowable

interface InformListModel : BaseModel {

    fun fetchInformList(policyNo: String, policyId: String): Flowable<TopResponse<InformListBody>>?

    fun deleteSurrendAccept(applySeq: String, policyNo: String): Flowable<TopResponse<String>>?

    fun checkCertificate(policyId: String, sceneCode: String): Flowable<TopResponse<CheckCertificateResp>>?

}
