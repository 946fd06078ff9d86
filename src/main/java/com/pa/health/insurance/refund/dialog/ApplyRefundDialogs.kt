/*
 * Builds the two-step refund dialog flow from an ApplyRefundResp: a detention dialog holding the
 * stay messages, and a confirmation dialog with the policy and refund amounts. Choosing to refund
 * in the first dialog builds the second from the same response, refund type, page title and page
 * URL, so both dialogs report analytics against the same page. Every button handler logs a fixed
 * click id through StatisticsInitializer, and all but confirm also log the button text through
 * trackAction. Each builder logs a popup-show event once the dialog is set up.
 */
package com.pa.health.insurance.refund.dialog

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.pa.health.insurance.refund.bean.ApplyRefundResp
import com.pa.health.insurance.refund.view.dialog.ConfirmRefundDialog
import com.pa.health.insurance.refund.view.dialog.RefundDetentionDialog
import com.pa.health.insurance.util.InsuranceEventTracker
import com.pa.health.lib.statistics.StatisticsInitializer
import com.cylevo.event.VisibilityState
import com.cylevo.util.EventBusUtil

/**
 * @description apply refund dialog show.
 */
class ApplyRefundDialogs {

    /**
     * The companion has no fields, so callers use these functions on the class itself; everything
     * a listener needs is captured from the function parameters.
     */
    companion object RefundDialogActions {

        /**
         * show the detention dialog when there are stay messages and a refund type.
         * @param activity the hosting activity instance.
         */
        fun showCancelDialog(activity: Activity, resp: ApplyRefundResp?,refundType:String,
                             page_title: String,page_url: String) {

            // Returns without building or tracking anything when there is no response, when the
            // stay message list is null or empty, or when refundType is an empty string; for
            // example, a response with an empty stayMessageList yields no dialog and no popup-show
            // event.
            if (resp == null || resp.stayMessageList.isNullOrEmpty() || TextUtils.isEmpty(refundType)) {
                return
            }
            // run makes the new dialog the receiver, so the chained setters configure that one
            // instance.
            RefundDetentionDialog(activity).run {
                setDetentionInfo(resp.insuranceName, resp.stayMessageList)
                        .setListener(object : RefundDetentionDialog.StayMessageDialogCallback {
                            // Think-again logs the cancel click id and the pressed button's text,
                            // with the hosting activity's class name as the popup name.
                            override fun onThinkAgain(btnText:String) {
                                StatisticsInitializer.trackClick("My_Insurance_cancel_apply_cancel", "My_Insurance_cancel_apply_cancel")
                                trackAction(btnText,"",page_title, activity::class.java.simpleName,page_url)

                            }

                            // Tracks the button first, then builds the confirmation dialog from
                            // the same response, then logs the confirm click id.
                            override fun onWantRefund(btnText: String) {
                                trackAction(btnText,"",page_title, activity::class.java.simpleName,page_url)
                                showApplyDialog(activity, resp, refundType,page_title,page_url)
                                StatisticsInitializer.trackClick("My_Insurance_cancel_apply_confirm", "My_Insurance_cancel_apply_confirm")
                            }
                        })
            }
            // Called after the dialog is set up, with an empty button name; the context here is
            // the hosting activity.
            trackPageView("",page_title,activity)

        }

        /**
         * show apply dialog confirmation.
         */
        fun showApplyDialog(context: Context, respData: ApplyRefundResp, refundType: String, page_title: String, page_url: String) {
            // The chain fills the dialog from the response, with surrenderMoney as the amount owed
            // and payMoney as the amount actually refunded, and ends by calling show().
            ConfirmRefundDialog(context).run {
                setInsuranceName(respData.insuranceName)
                        .setPolicyNo(respData.policyNo)
                        .setShouldRefundMoney(respData.surrenderMoney)
                        .setPracticalRefundMoney(respData.payMoney)
                        .setRefundType(refundType)
                        .setWarning(respData.surrenderAffirmMessage)
                        .setListener(object : ConfirmRefundDialog.RefundConfirmDialogCallback {
                            // Cancel only records analytics and calls no other method here.
                            override fun onCancel2(btnText: String) {
                                StatisticsInitializer.trackClick("My_Insurance_cancel_apply_cancel", "My_Insurance_cancel_apply_cancel")
                                trackAction(btnText,"",page_title, context::class.java.simpleName,page_url)
                            }

                            // Confirm sends no request itself: it logs the surrender event from
                            // the response with both flags false, then posts a VisibilityState
                            // with visible set and title carrying respData.imageIds for event-bus
                            // subscribers.
                            override fun onConfirm(btnText: String) {
                                InsuranceEventTracker.trackApplySurrenderFromResp(respData, false, false)
                                EventBusUtil.post(VisibilityState().apply {
                                    visible = true;title = respData.imageIds
                                })
                                StatisticsInitializer.trackClick("My_Insurance_cancel_apply_confirm", "My_Insurance_cancel_apply_confirm")
                            }
                        }).show()
            }
            // Logged right after show(), with an empty button name.
            trackPageView("",page_title,context)
        }

        /**
         * The popup-show event takes the caller's button name and page title, the context's simple
         * class name as the second argument, and empty strings for the last three.
         */
        private fun trackPageView(button_name:String,page_title:String,context: Context) {
            InsuranceEventTracker.trackPopupShow(
                button_name,
                context.javaClass.simpleName,
                page_title,
                "",
                "",
                ""
            )
        }

        /**
         * The element-click event puts the pressed button's text first, the caller's popup name
         * and page URL fifth and sixth, and empty strings second, seventh and eighth.
         */
        private fun trackAction(data_code_current:String,menu_name:String,page_title:String ,popup_name:String, page_url:String) {
            InsuranceEventTracker.trackElementClick(
                data_code_current,
                "",
                menu_name,
                page_title,
                popup_name,
                page_url,
                "",
                "")
        }

    }
}
