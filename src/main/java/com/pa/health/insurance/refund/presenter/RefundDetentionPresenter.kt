/*
 * Loads the detention data for an order through RefundDetentionRepository and hands it to the
 * view. The view shows its loading state before the request and hides it on success or failure. A
 * failure shows the throwable's message only when it is non-null.
 */
package com.pa.health.insurance.refund.presenter

import com.base.mvp.BasePresenter
import com.base.nethelper.BaseObserver
import com.pa.health.insurance.refund.bean.RefundDetentionResp
import com.pa.health.insurance.refund.contract.RefundDetentionContract
import com.pa.health.insurance.refund.repository.RefundDetentionRepository

class RefundDetentionPresenter(view: RefundDetentionContract.RefundDetentionView) :
        BasePresenter<RefundDetentionContract.RefundDetentionModel, RefundDetentionContract.RefundDetentionView>(RefundDetentionRepository(), view),
        RefundDetentionContract.RefundDetentionPresenter2 {

    override fun loadDetention(orderNo: String) {
        view.showLoadingView()
        subscribe(model.getDetentionData(orderNo), object : BaseObserver<Any?>() {

            override fun onSuccess(t: Any?) {
                // The result must be a RefundDetentionResp, or the cast throws.
                handleDetention(t as RefundDetentionResp)
            }

            private fun handleDetention(resp: RefundDetentionResp) {
                view.hideLoadingView()
                view.showDetentionData(resp)
            }

            override fun onFailure(t: Throwable) {
                view.hideLoadingView()
                t.message?.let { view.showError(it) }
            }
        })
    }

}
