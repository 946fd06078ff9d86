/*
 * Declares the model contract for this authentication step: one call sends the signature keys, PDF
 * keys and encrypted data of the holder and of the insurant, together with the policy and sequence
 * numbers, and the other submits an image id with an agreement flag; both return a nullable
 * Flowable of TopResponse.
 */
package com.pa.health.insurance.assure.authentication

import com.base.mvp.BaseModel
import com.pa.health.insurance.bean.AutoValidData
import com.pa.health.lib.common.bean.TopResponse
import com.pa.health.lib.photo.bean.Photo

import io.reactivex.Flowable

interface AuthenticationModel : BaseModel {
    /**
     * 自动认证接口
     */
    fun autoValidateSignUpload(
        policyNo: String,
        applySeq: String,
        holderSignKey: String,
        holderPdfKey: String,
        holderEncData: String,
        insurantSignKey: String,
        InsurantPdfKey: String,
        InsurantEncData: String
    ): Flowable<TopResponse<Photo>>?


    /**
     * 材料提交接口
     */
    fun commitMaterial(
        applySeq: String,
        imageId: String,
        policyNo: String,
        isAgree: String
    ): Flowable<TopResponse<AutoValidData>>?
}
