/*
 * Implements the OCR verification request by passing the four arguments, plus a fixed trailing
 * "1", to the InsuranceApi service's checkOcrAuthRecord. The resulting Flowable goes to the
 * presenter, which subscribes to it.
 */
package com.pa.health.insurance.credentialsupload.insurantupload

import com.base.mvp.BaseApiClient
import com.pa.health.insurance.api.InsuranceApi
import com.pa.health.lib.common.bean.TopResponse
import io.reactivex.Flowable

class InsurantUploadModelImpl : BaseApiClient<InsuranceApi>(InsuranceApi::class.java), InsurantUploadModel {
    override fun requestOcrAuth(
        personName: String?,
        idType: String?,
        idCardNo: String?,
        iobsKey: String?,
    ): Flowable<TopResponse<Map<*, *>>> {
        return mServiceApi.checkOcrAuthRecord(personName, idType, idCardNo, iobsKey,"1")
    }
}
