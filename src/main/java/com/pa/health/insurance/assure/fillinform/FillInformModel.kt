package com.pa.health.insurance.assure.fillinform

import com.base.mvp.BaseModel
import com.pa.health.insurance.bean.AutoValidData
import com.pa.health.insurance.bean.MaterialTypeBody
import com.pa.health.lib.common.bean.TopResponse
import io.reactivex.d_2

/**
 * @description 填写材料信息
 */
interface FillInformModel : BaseModel {

    /**
     * The IDs arrive already validated. Here applySeq comes before policyNo, unlike the e-order
     * query.
     */
    fun queryMaterialType(
        applySeq: String,
        policyNo: String,
        isAddFile: String,
        isBack: String
    ): d_2<TopResponse<MaterialTypeBody?>>?

    fun commitMaterial(
        applySeq: String,
        imageId: String,
        remark: String?,
        policyNo: String,
        isBack: String,
        isAdd: String
    ): d_2<TopResponse<AutoValidData?>>?
}
