/*
 * Groups the three roles of the callback-based bank card flow: a presenter API the screen calls, a
 * view API the presenter reports back to, and a remote source that issues the network calls. The
 * two presenter operations mirror the remote ones. The remote versions add a BaseCallback that
 * receives the reply.
 */
package com.pa.health.insurance.autorenewal;

import com.pa.health.insurance.bean.UpdateAutoRenewalCard;
import com.cylevo.bean.BankCardListBean;
import com.cylevo.callback.BaseCallback;

public class BankCardContract {
    public interface BankCardListPresenterApi {
        void loadBankCardList(String policyId, String needIdentify);

        void updateAutoRenewalAccount(String autoRenewSourceCode, String colMode, String policyId, String policyNo, String bankAccountNo, String bankCode, String bankName, String subBranchCode, String subBranchName);
    }

    /**
     * getBankCardListNone and getBankCardListSuccess are alternative outcomes of one list load,
     * and hideLoading pairs with each earlier showLoading.
     */
    public interface BankCardListViewApi {
        void getBankCardListNone();

        void getBankCardListSuccess(BankCardListBean bankCardListBean);

        void hideLoading();

        void showLoading();

        void updateAutoRenewalAccountFailed(String errorMessage);

        void updateAutoRenewalAccountSuccess(UpdateAutoRenewalCard updateAutoRenewalCard);
    }

    public interface BankCardRemoteSource {
        void queryBankCardList(String policyId, String needIdentify, BaseCallback baseCallback);

        void updateAutoRenewalAccount(String autoRenewSourceCode, String colMode, String policyId, String policyNo, String bankAccountNo, String bankCode, String bankName, String subBranchCode, String subBranchName, BaseCallback baseCallback);
    }
}
