/*
 * Submits the materials JSON by passing it unchanged to commitPoliceCheckMaterial on the
 * InsuranceApi service that BaseApiClient holds as mServiceApi.
 */
package com.pa.health.insurance.credentialsupload

import com.base.mvp.BaseApiClient
import com.pa.health.insurance.api.InsuranceApi
import com.pa.health.lib.common.bean.TopResponse
import io.reactivex.Flowable

class CredentialsUploadModelImpl : BaseApiClient<InsuranceApi>(
    InsuranceApi::class.java
), CredentialsUploadModel {
    override fun submitMaterials(materials: String): Flowable<TopResponse<String>>? {
        return mServiceApi.commitPoliceCheckMaterial(materials)
    }
}
