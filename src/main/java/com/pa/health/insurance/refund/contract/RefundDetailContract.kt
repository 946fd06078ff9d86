/*
 * Declares the refund detail screen's contract. The model fetches a RefundDetailResp by order
 * number and resubmits a refund with surrender, bank binding and history ids. The view shows the
 * detail or an error message, and gets a success callback after submission.
 */
package com.pa.health.insurance.refund.contract

import com.base.mvp.BaseModel
import com.base.mvp.BaseView
import com.base.mvp.Presenter
import com.pa.health.insurance.refund.bean.RefundDetailResp
import com.pa.health.lib.common.bean.TopResponse
import io.reactivex.Flowable

class RefundDetailContract {
    interface RefundDetailModel : BaseModel {
        fun getRefundDetail(orderNo: String): Flowable<TopResponse<RefundDetailResp>>
        fun submitRefund(
            orderNo: String, surrenderNo: String,
            bankBindId: String, historyId: String
        ): Flowable<TopResponse<String>>
    }

    interface RefundDetailView : BaseView {
        fun showRefundDetailData(resp: RefundDetailResp)
        fun showError(errorMessage: String)
        fun submitSuccess()
    }

    interface RefundDetailPresenter2 : Presenter {
        fun fetchRefundDetail(orderNo: String)
        fun submitRefund(orderNo: String, surrenderNo: String, bankBindId: String, historyId: String)
        /**
         * Takes a bank binding id as well as the order number, while the model's getRefundDetail
         * accepts only an order number.
         */
        fun fetchRefundDetailByBank(orderNo: String, bankBindId: String)
    }
}
