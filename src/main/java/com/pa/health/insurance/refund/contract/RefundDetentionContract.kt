/*
 * Declares the refund detention screen's contract: one fetch by order number. The result passes
 * from presenter to model to view as a RefundDetentionResp, or as an error message.
 */
package com.pa.health.insurance.refund.contract

import com.base.mvp.BaseModel
import com.base.mvp.BaseView
import com.base.mvp.Presenter
import com.pa.health.insurance.refund.bean.RefundDetentionResp
import com.pa.health.lib.common.bean.TopResponse
import io.reactivex.Flowable

class RefundDetentionContract {
    interface RefundDetentionModel : BaseModel {
        fun getDetentionData(orderNo: String): Flowable<TopResponse<RefundDetentionResp>>
    }

    interface RefundDetentionView : BaseView {
        fun showDetentionData(resp: RefundDetentionResp)
        fun showError(errorMessage: String)
    }

    interface RefundDetentionPresenter2 : Presenter {
        fun loadDetention(orderNo: String)
    }
}
