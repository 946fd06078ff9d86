/*
 * Callback the e-order presenter uses to deliver the fetched EntNoldUrl, which may be null.
 */
package com.pa.health.insurance.assure.eorder

import com.base.mvp.BaseView
import com.pa.health.insurance.bean.EntNoldUrl

interface EOrderView : BaseView {

    fun onGetEntNoldSuccess(bean: EntNoldUrl?)
}
