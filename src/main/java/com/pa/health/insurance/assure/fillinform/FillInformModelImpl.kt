/*
 * Implements FillInformModel by passing every argument, in the same order, to the matching
 * InsuranceApi method on mServiceApi from BaseApiClient. It adds no validation or transformation,
 * so callers must check their inputs first, as FillInformPresenterImpl does.
 */
package com.pa.health.insurance.assure.fillinform

import com.base.mvp.BaseApiClient
import com.pa.health.insurance.api.InsuranceApi
import com.pa.health.insurance.bean.AutoValidData
import com.pa.health.insurance.bean.MaterialTypeBody
import com.pa.health.lib.common.bean.TopResponse
import io.reactivex.Flowable

class FillInformModelImpl: BaseApiClient<InsuranceApi>(
    InsuranceApi::class.java
), FillInformModel {
    override fun queryMaterialType(
        applySeq: String,
        policyNo: String,
        isAddFile: String,
        isBack: String
    ): Flowable<TopResponse<MaterialTypeBody?>>? {
        return mServiceApi.getMaterialType(applySeq, policyNo, isAddFile, isBack)
    }

    override fun commitMaterial(
        applySeq: String,
        imageId: String,
        remark: String?,
        policyNo: String,
        isBack: String,
        isAdd: String
    ): Flowable<TopResponse<AutoValidData?>>? {
        // remark is passed through even when null; it is the only nullable parameter here.
        return mServiceApi.commitMaterial(applySeq, imageId, remark, policyNo, isBack, isAdd)
    }
}
