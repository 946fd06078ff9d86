/*
 * Declares the two network calls for filling in material: fetching material types for an apply
 * sequence and policy, and committing an image id with an optional remark and flags. Both return
 * nullable Flowables.
 */
package com.pa.health.insurance.assure.fillinform

import com.base.mvp.BaseModel
import com.pa.health.insurance.bean.AutoValidData
import com.pa.health.insurance.bean.MaterialTypeBody
import com.pa.health.lib.common.bean.TopResponse
import io.reactivex.Flowable

/**
 * @description 填写材料信息
 */
interface FillInformModel : BaseModel {

    fun queryMaterialType(
        applySeq: String,
        policyNo: String,
        isAddFile: String,
        isBack: String
    ): Flowable<TopResponse<MaterialTypeBody?>>?

    fun commitMaterial(
        applySeq: String,
        imageId: String,
        remark: String?,
        policyNo: String,
        isBack: String,
        isAdd: String
    ): Flowable<TopResponse<AutoValidData?>>?
}
