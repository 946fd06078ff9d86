/*
 * Declares the single query the e-order presenter uses to fetch an EntNoldUrl by policy number and
 * apply sequence.
 */
package com.pa.health.insurance.assure.eorder

import com.base.mvp.BaseModel
import com.pa.health.insurance.bean.EntNoldUrl
import com.pa.health.lib.common.bean.TopResponse
import io.reactivex.Flowable

interface EOrderModel: BaseModel {

    fun queryEntNoldUrl(policyNo: String, applySeq: String): Flowable<TopResponse<EntNoldUrl?>?>?
}
