/*
 * Contract for starting the EntNoldUrl fetch; arguments may be null because the implementation
 * validates them.
 */
package com.pa.health.insurance.assure.eorder

import com.base.mvp.Presenter

interface EOrderPresenter : Presenter {

    fun fetchEntNoldUrl(policyNo: String?, applySeq: String?)
}
