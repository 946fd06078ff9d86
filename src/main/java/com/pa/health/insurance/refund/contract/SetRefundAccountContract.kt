/*
 * Declares the contract for choosing a refund bank account. The model loads existing account info
 * for an order and saves holder, number, bank, province and city, the last three as code and name
 * pairs. On success the view receives a bank id from the commit response. The presenter also
 * builds picker dialogs for banks and cities from OptionInfoNew lists.
 */
package com.pa.health.insurance.refund.contract

import android.content.Context
import com.base.mvp.BaseModel
import com.base.mvp.BaseView
import com.base.mvp.Presenter
import com.bigkoo.pickerview.OptionsPickerView
import com.pa.health.insurance.refund.bean.SetRefundAccountCommitResp
import com.pa.health.insurance.refund.bean.SetRefundAccountResp
import com.pa.health.lib.common.bean.TopResponse
import com.cylevo.bean.OptionInfoNew
import io.reactivex.Flowable

class SetRefundAccountContract {
    interface SetRefundAccountModel : BaseModel {
        fun getAccountInfo(orderNo: String): Flowable<TopResponse<SetRefundAccountResp>>
        fun saveAccountInfo(
            accountName: String, accountNo: String,
            bankCode: String, bankName: String,
            provinceCode: String, provinceName: String,
            cityCode: String, cityName: String
        ): Flowable<TopResponse<SetRefundAccountCommitResp>>
    }

    interface SetRefundAccountView : BaseView {
        fun showAccountInfo(resp: SetRefundAccountResp)
        /**
         * Receives only a bank id, not the whole SetRefundAccountCommitResp. This view declares no
         * error callback.
         */
        fun saveAccountInfoSuccess(bankId: String)
    }

    interface SetRefundAccountPresenter2 : Presenter {
        fun loadAccountInfo(orderNo: String)
        /**
         * The names differ from the model's accountName and accountNo, but the eight positions
         * match the model one to one, all as Strings.
         */
        fun saveAccount(
            accountHolder: String, accountNumber: String,
            bankCode: String, bankName: String,
            provinceCode: String, provinceName: String,
            cityCode: String, cityName: String
        )
        /**
         * Returns the built OptionsPickerView so the caller holds a handle to it. The chosen
         * option arrives through the listener.
         */
        fun showPickerView(
            context: Context,
            bankList: ArrayList<OptionInfoNew>,
            curIndex: Int,
            listener: OptionsPickerView.OnOptionsSelectListener
        ): OptionsPickerView<*>

        fun showCityPicker(
            context: Context,
            cityList: ArrayList<OptionInfoNew>,
            curIndex: Int,
            listener: OptionsPickerView.OnOptionsSelectListener
        ): OptionsPickerView<*>
    }
}
