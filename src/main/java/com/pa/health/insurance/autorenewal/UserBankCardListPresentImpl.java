package com.pa.health.insurance.autorenewal;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.insurance.autorenewal.BankCardListMvp.BankCardListModel;
import com.pa.health.insurance.autorenewal.BankCardListMvp.BankCardListPresenterContract;
import com.pa.health.insurance.autorenewal.BankCardListMvp.BankCardListView;
import com.pa.health.insurance.bean.UpdateAutoRenewalCard;
import com.cylevo.bean.BankCardListBean;

/**
 * Presenter over the reactive model. Results reach the view only while a view is attached.
 */
public class UserBankCardListPresentImpl extends BasePresenter<BankCardListModel, BankCardListView> implements BankCardListPresenterContract {
    public UserBankCardListPresentImpl(BankCardListView bankCardListView) {
        super(new AutoRenewalModelImpl(), bankCardListView);
    }

    @Override
    public void loadBankCardList(String str) {
        // With no view attached nothing is requested, so no loading indicator is ever left
        // showing.
        if (this.view != null) {
            this.view.showLoadingView();
            // Loading is shown before the request. Both the success path and the failure path hide
            // it again.
            subscribe(this.model.getBankCardList(str), new BaseObserver() {
                @Override
                public void onSuccess(Object obj) {
                    handleBankCardList((BankCardListBean) obj);
                }

                public void handleBankCardList(BankCardListBean result) {
                    // The view is checked again because it may have been detached while the
                    // request was in flight.
                    if (UserBankCardListPresentImpl.this.view != null) {
                        UserBankCardListPresentImpl.this.view.hideLoadingView();
                        UserBankCardListPresentImpl.this.view.getBankCardListSuccess(result);
                    }
                }

                @Override
                public void onFailure(Throwable th) {
                    // Only the throwable's message reaches the view, and that message may be null.
                    if (UserBankCardListPresentImpl.this.view != null) {
                        UserBankCardListPresentImpl.this.view.hideLoadingView();
                        UserBankCardListPresentImpl.this.view.getBankCardListFailed(th.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public void updateAutoRenewalAccount(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9) {
        // Same pattern as loadBankCardList: no request without a view, and loading is hidden on
        // either outcome.
        if (this.view != null) {
            this.view.showLoadingView();
            subscribe(this.model.updateAutoRenewalAccount(str, str2, str3, str4, str5, str6, str7, str8, str9), new BaseObserver() {
                @Override
                public void onSuccess(Object obj) {
                    handleUpdateResult((UpdateAutoRenewalCard) obj);
                }

                public void handleUpdateResult(UpdateAutoRenewalCard result) {
                    if (UserBankCardListPresentImpl.this.view != null) {
                        UserBankCardListPresentImpl.this.view.hideLoadingView();
                        UserBankCardListPresentImpl.this.view.updateAutoRenewalAccountSuccess(result);
                    }
                }

                @Override
                public void onFailure(Throwable th) {
                    if (UserBankCardListPresentImpl.this.view != null) {
                        UserBankCardListPresentImpl.this.view.hideLoadingView();
                        UserBankCardListPresentImpl.this.view.updateAutoRenewalAccountFailed(th.getMessage());
                    }
                }
            });
        }
    }
}
