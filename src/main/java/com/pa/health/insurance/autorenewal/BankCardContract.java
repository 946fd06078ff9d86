package com.pa.health.insurance.autorenewal;

import com.pa.health.insurance.bean.UpdateAutoRenewalCard;
import com.cylevo.bean.BankCardListBean;
import com.cylevo.callback.BaseCallback;

/**
 * Contracts for the callback-based bank card flow: presenter, view and remote source.
 */
public class BankCardContract {
    public interface BankCardListPresenterApi {
        void loadBankCardList(String str, String str2);

        void updateAutoRenewalAccount(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9);
    }

    public interface BankCardListViewApi {
        /**
         * Called instead of getBankCardListSuccess when the list is null or empty.
         */
        void getBankCardListNone();

        void getBankCardListSuccess(BankCardListBean bankCardListBean);

        void hideLoading();

        void showLoading();

        void updateAutoRenewalAccountFailed(String str);

        void updateAutoRenewalAccountSuccess(UpdateAutoRenewalCard updateAutoRenewalCard);
    }

    /**
     * Results come back through the given callback, not as return values.
     */
    public interface BankCardRemoteSource {
        void queryBankCardList(String str, String str2, BaseCallback baseCallback);

        void updateAutoRenewalAccount(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, BaseCallback baseCallback);
    }
}
