/*
 * Presenter for the refund detail screen, with RefundDetailRepository as its model.
 * fetchRefundDetail loads the details for an order, and submitRefund sends the refund with the
 * surrender number, bank binding id and history id. Both wrap the request in the view's loading
 * state. fetchRefundDetailByBank makes no request and instead opens the refund account page for a
 * result.
 */
package com.pa.health.insurance.refund.presenter

import android.app.Activity
import com.base.mvp.BasePresenter
import com.base.nethelper.BaseObserver
import com.pa.health.insurance.refund.bean.RefundDetailResp
import com.pa.health.insurance.refund.contract.RefundDetailContract
import com.pa.health.insurance.refund.repository.RefundDetailRepository
import com.cylevo.util.ToastUtil2

class RefundDetailPresenter(view: RefundDetailContract.RefundDetailView) :
        BasePresenter<RefundDetailContract.RefundDetailModel, RefundDetailContract.RefundDetailView>(RefundDetailRepository(), view),
        RefundDetailContract.RefundDetailPresenter2 {

    override fun fetchRefundDetail(orderNo: String) {
        view.showLoadingView()
        subscribe(model.getRefundDetail(orderNo), object : BaseObserver<Any?>() {
            override fun onSuccess(t: Any?) {
                // The result must be a RefundDetailResp, or the cast throws.
                handleRefundDetail(t as RefundDetailResp)
            }

            private fun handleRefundDetail(resp: RefundDetailResp) {
                view.hideLoadingView()
                view.showRefundDetailData(resp)
            }

            override fun onFailure(t: Throwable) {
                view.hideLoadingView()
                // Only a non-null failure message reaches the view's error display.
                t.message?.let { view.showError(it) }
            }

        })
    }


    override fun submitRefund(orderNo: String, surrenderNo: String, bankBindId: String, historyId: String) {
        view.showLoadingView()
        subscribe(model.submitRefund(orderNo, surrenderNo, bankBindId, historyId), object : BaseObserver<Any?>() {
            override fun onSuccess(t: Any?) {
                handleSubmitResult(t as String)
            }

            // The returned string is toasted before the view is told the submission succeeded.
            private fun handleSubmitResult(resp: String) {
                view.hideLoadingView()
                ToastUtil2.getInstance().show(resp)
                view.submitSuccess()
            }

            override fun onFailure(t: Throwable) {
                view.hideLoadingView()
                // The failure toast uses the throwable's message, which may be null.
                ToastUtil2.getInstance().show(t.message)
            }
        })
    }

    override fun fetchRefundDetailByBank(orderNo: String, applicantName: String) {

        // The view must be an Activity. Request code 1001 sends the account page's result back to
        // that Activity's onActivityResult. pageResource 1005 is passed along with the order
        // number and applicant name.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/insur/setRefundAccount")
                .withString("orderNo", orderNo)
                .withString("applicantName", applicantName)
                .withInt("pageResource", 1005)
                .navigation(view as Activity, 1001)

    }
}
