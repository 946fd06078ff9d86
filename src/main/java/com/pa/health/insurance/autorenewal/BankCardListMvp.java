/*
 * Declares the reactive counterpart of the bank card contracts: a model returning Flowable
 * streams, a presenter contract, and a view with one success and one failure callback per
 * operation. UserBankCardListPresentImpl ties these together. It subscribes to the model and
 * forwards each outcome to the view.
 */
package com.pa.health.insurance.autorenewal;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.insurance.bean.UpdateAutoRenewalCard;
import com.pa.health.lib.common.bean.TopResponse;
import com.cylevo.bean.BankCardListBean;

import io.reactivex.Flowable;

/**
 * Contracts for the reactive bank card flow. Model methods return Flowable values wrapping a
 * TopResponse.
 */
public class BankCardListMvp {

    public interface BankCardListModel extends BaseModel {
        /**
         * Takes only a policy id, unlike the callback-based query, which also sends needIdentify.
         */
        Flowable<TopResponse<BankCardListBean>> getBankCardList(String policyId);

        Flowable<TopResponse<UpdateAutoRenewalCard>> updateAutoRenewalAccount(String autoRenewSourceCode, String colMode, String policyId, String oldPolicyNo, String bankAccountNo, String bankCode, String bankName, String subBranchCode, String subBranchName);
    }

    public interface BankCardListPresenterContract extends Presenter {
        void loadBankCardList(String policyId);

        void updateAutoRenewalAccount(String autoRenewSourceCode, String colMode, String policyId, String oldPolicyNo, String bankAccountNo, String bankCode, String bankName, String subBranchCode, String subBranchName);
    }

    /**
     * Failures reach the view as a message string only, with no status code.
     */
    public interface BankCardListView extends BaseView {
        void getBankCardListFailed(String msg);

        void getBankCardListSuccess(BankCardListBean bankCardListBean);

        void updateAutoRenewalAccountFailed(String msg);

        void updateAutoRenewalAccountSuccess(UpdateAutoRenewalCard updateAutoRenewalCard);
    }
}
