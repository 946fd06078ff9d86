/*
 * Groups the model, view and presenter interfaces for the refund application screen. The presenter
 * takes an order number, the model answers with RxJava Flowables of TopResponse-wrapped results,
 * and the view gets either the loaded ApplyRefundResp or an error message.
 */
package com.pa.health.insurance.refund.contract

import com.base.mvp.BaseModel
import com.base.mvp.BaseView
import com.base.mvp.Presenter
import com.pa.health.insurance.refund.bean.ApplyRefundResp
import com.pa.health.lib.common.bean.TopResponse
import io.reactivex.Flowable

class ApplyRefundContract {
    interface ApplyRefundModel : BaseModel {
        fun getRefundData(orderNo: String): Flowable<TopResponse<ApplyRefundResp>>
        /**
         * All six parameters are Strings, so callers and implementations must keep this order. The
         * result is a TopResponse of a String, not a typed bean.
         */
        fun applyRefund(
            orderNo: String, bankBindId: String, surrenderType: String,
            materialImageList: String, reasonType: String, reasonDesc: String
        ): Flowable<TopResponse<String>>
    }

    interface ApplyRefundView : BaseView {
        fun showRefundData(resp: ApplyRefundResp)
        fun showError(errorMessage: String)
    }

    interface ApplyRefundPresenter2 : Presenter {
        fun loadRefundData(orderNo: String)
        fun applyRefund(
            orderNo: String, bankBindId: String, surrenderType: String,
            materialImageList: String, reasonType: String, reasonDesc: String
        )
    }
}
