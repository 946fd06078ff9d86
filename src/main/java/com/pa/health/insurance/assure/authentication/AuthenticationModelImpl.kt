/*
 * Implements the authentication model by passing each call directly to the InsuranceApi service
 * that BaseApiClient holds in mServiceApi, with no checks or changes; the presenter in this
 * package validates the arguments first.
 */
package com.pa.health.insurance.assure.authentication

import com.base.mvp.BaseApiClient
import com.pa.health.insurance.api.InsuranceApi
import com.pa.health.insurance.bean.AutoValidData
import com.pa.health.lib.common.bean.TopResponse
import com.pa.health.lib.photo.bean.Photo

import io.reactivex.Flowable

class AuthenticationModelImpl : BaseApiClient<InsuranceApi>(InsuranceApi::class.java),
    AuthenticationModel {
    /**
     * 自动认证接口
     */
    override fun autoValidateSignUpload(
        policyNo: String,
        applySeq: String,
        holderSignKey: String,
        holderPdfKey: String,
        holderEncData: String,
        insurantSignKey: String,
        InsurantPdfKey: String,
        InsurantEncData: String
    ): Flowable<TopResponse<Photo>>? {
        // Arguments are forwarded in the order the interface declares them, so the service method
        // must take them in that same order.
        return mServiceApi.uploadAutoValidateSign(
            policyNo, applySeq, holderSignKey, holderPdfKey, holderEncData,
            insurantSignKey, InsurantPdfKey, InsurantEncData
        )
    }

    /**
     * 材料提交接口
     */
    override fun commitMaterial(
        applySeq: String,
        imageId: String,
        policyNo: String,
        isAgree: String
    ): Flowable<TopResponse<AutoValidData>>? {
        // Material submission goes to the service's commitSign call, with the arguments in the
        // order applySeq, imageId, policyNo, isAgree.
        return mServiceApi.commitSign(applySeq, imageId, policyNo, isAgree)
    }

}
