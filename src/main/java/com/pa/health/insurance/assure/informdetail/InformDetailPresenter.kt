/*
 * Joins the notice-detail request with the e-order and signing presenter contracts so one
 * presenter object can serve all three.
 */
package com.pa.health.insurance.assure.informdetail

import com.base.mvp.Presenter
import com.pa.health.insurance.assure.eorder.EOrderPresenter
import com.pa.health.insurance.assure.sign.SignPresenter

interface InformDetailPresenter : Presenter, EOrderPresenter, SignPresenter{

    fun getNotificationDetail(applySeq: String?, policyNo: String?)

}
