/*
 * Presenter for the refund application screen, with a new ApplyRefundRepository as its model.
 * loadRefundData fetches the refund data and hands it to the view. applyRefund submits the
 * application and, on success, navigates to the refund detail page. Both methods show the loading
 * view before subscribing and hide it when the call finishes.
 */
package com.pa.health.insurance.refund.presenter

import android.app.Activity
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.facade.Postcard
import com.base.mvp.BasePresenter
import com.base.nethelper.BaseObserver
import com.pa.health.insurance.refund.bean.ApplyRefundResp
import com.pa.health.insurance.refund.contract.ApplyRefundContract
import com.pa.health.insurance.refund.repository.ApplyRefundRepository
import com.cylevo.event.VisibilityState
import com.cylevo.util.EventBusUtil
import com.cylevo.util.ToastUtil2

/**
 * @description apply refund presenter:
 */
class ApplyRefundPresenter(view: ApplyRefundContract.ApplyRefundView) :
        BasePresenter<ApplyRefundContract.ApplyRefundModel, ApplyRefundContract.ApplyRefundView>(ApplyRefundRepository(), view),
        ApplyRefundContract.ApplyRefundPresenter2 {


    override fun loadRefundData(orderNo: String) {

        view.showLoadingView()
        subscribe(model.getRefundData(orderNo), object : BaseObserver<Any?>() {
            override fun onSuccess(t: Any?) {
                // The model result must be an ApplyRefundResp; any other type makes this cast
                // throw.
                handleRefundData(t as ApplyRefundResp)
            }

            private fun handleRefundData(resp: ApplyRefundResp) {
                view.hideLoadingView()
                view.showRefundData(resp)
            }

            override fun onFailure(t: Throwable) {
                view.hideLoadingView()
                // A failure with a null message hides the loading view but shows no error.
                t.message?.let { view.showError(it) }
            }

        })
    }

    override fun applyRefund(orderNo: String,
                             bankBindId: String,
                             surrenderType: String,
                             materialImageList: String,
                             reasonType: String,
                             reasonDesc: String) {

        // The safe call skips the loading view when there is no view attached.
        view?.showLoadingView()
        subscribe(model.applyRefund(orderNo,bankBindId,surrenderType,materialImageList,reasonType,reasonDesc),object :BaseObserver<Any?>(){
            override fun onSuccess(t: Any?) {
                // The success result must be a String, though its content is not shown to the
                // user.
                handleApplyResult(t as String)
            }

            private fun handleApplyResult(t: String) {
                // Without a view there is nothing to navigate from, so nothing further happens.
                if (view == null) {
                    return
                }
                view.hideLoadingView()
                // Navigation needs an Activity, so the view must be one; the order number is
                // passed on to the detail page.
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/insur/refundDetail")
                        .withString("orderNo", orderNo).navigation(view as Activity, object : NavCallback() {
                            // The enabled VisibilityState is posted only once the detail page has
                            // been reached.
                            override fun onArrival(postcard: Postcard) {
                                EventBusUtil.post(VisibilityState().apply { enabled = true })
                            }
                        })



            }

            override fun onFailure(t: Throwable) {
                if (view != null) {
                    view.hideLoadingView()
                }
                // The toast is shown even when the view is gone, and its text is the throwable's
                // message, which may be null.
                ToastUtil2.getInstance().show(t.message)
            }

        })
    }

}
