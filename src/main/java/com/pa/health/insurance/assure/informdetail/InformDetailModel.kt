/*
 * Declares the single data call for the notice-detail screen. It fetches a NotificationDetail by
 * apply sequence and policy number, in that argument order.
 */
package com.pa.health.insurance.assure.informdetail

import com.base.mvp.BaseModel
import com.pa.health.insurance.bean.NotificationDetail
import com.pa.health.lib.common.bean.TopResponse
import io.reactivex.Flowable

interface InformDetailModel : BaseModel{
    /**
     * 获取告知详情
     *
     * @param policyNo 保单号
     */
    fun getNotificationDetail(applySeq: String, policyNo: String): Flowable<TopResponse<NotificationDetail>>?

}
