/*
 * Adds the notice-detail callbacks to the base, e-order and signing view contracts. A successful
 * request may still deliver a null NotificationDetail.
 */
package com.pa.health.insurance.assure.informdetail

import com.base.mvp.BaseView
import com.pa.health.insurance.assure.eorder.EOrderView
import com.pa.health.insurance.assure.sign.SignView
import com.pa.health.insurance.bean.NotificationDetail

interface InformDetailView : BaseView, EOrderView, SignView{
    fun onRequestSuccess(bean: NotificationDetail?)

    fun onRequestFailed(error: String?)
}
