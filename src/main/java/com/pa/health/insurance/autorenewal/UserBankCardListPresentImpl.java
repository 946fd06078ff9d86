/*
 * Reactive presenter for the bank card screen built on BasePresenter. It pairs an
 * AutoRenewalModelImpl model with the given view and subscribes to the model's Flowable for each
 * operation through a BaseObserver. Both operations show the loading view first and hide it on
 * success and on failure. The view then gets either the result or the throwable's message.
 * Requests are skipped when the view is null, and each reply checks the view again before using
 * it.
 */
package com.pa.health.insurance.autorenewal;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.insurance.autorenewal.BankCardListMvp.BankCardListModel;
import com.pa.health.insurance.autorenewal.BankCardListMvp.BankCardListPresenterContract;
import com.pa.health.insurance.autorenewal.BankCardListMvp.BankCardListView;
import com.pa.health.insurance.bean.UpdateAutoRenewalCard;
import com.cylevo.bean.BankCardListBean;

public class UserBankCardListPresentImpl extends BasePresenter<BankCardListModel, BankCardListView> implements BankCardListPresenterContract {
    public UserBankCardListPresentImpl(BankCardListView bankCardListView) {
        // The model is created here, so callers supply only the view.
        super(new AutoRenewalModelImpl(), bankCardListView);
    }

    @Override
    public void loadBankCardList(String policyId) {
        // With no view the stream is never subscribed, so no request is made.
        if (this.view != null) {
            this.view.showLoadingView();
            subscribe(this.model.getBankCardList(policyId), new BaseObserver() {
                @Override
                public void onSuccess(Object data) {
                    // The observer hands over an Object, which is cast to BankCardListBean. A
                    // value of any other type throws ClassCastException here.
                    handleBankCardList((BankCardListBean) data);
                }

                public void handleBankCardList(BankCardListBean result) {
                    if (UserBankCardListPresentImpl.this.view != null) {
                        UserBankCardListPresentImpl.this.view.hideLoadingView();
                        UserBankCardListPresentImpl.this.view.getBankCardListSuccess(result);
                    }
                }

                @Override
                public void onFailure(Throwable th) {
                    if (UserBankCardListPresentImpl.this.view != null) {
                        UserBankCardListPresentImpl.this.view.hideLoadingView();
                        // th.getMessage() may be null, for example for an exception built without
                        // a message, and is passed on as it is.
                        UserBankCardListPresentImpl.this.view.getBankCardListFailed(th.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public void updateAutoRenewalAccount(String autoRenewSourceCode, String colMode, String policyId, String oldPolicyNo, String bankAccountNo, String bankCode, String bankName, String subBranchCode, String subBranchName) {
        // Same shape as the list load: no view means no subscription, and loading is shown before
        // the request.
        if (this.view != null) {
            this.view.showLoadingView();
            subscribe(this.model.updateAutoRenewalAccount(autoRenewSourceCode, colMode, policyId, oldPolicyNo, bankAccountNo, bankCode, bankName, subBranchCode, subBranchName), new BaseObserver() {
                @Override
                public void onSuccess(Object data) {
                    // The Object is cast to UpdateAutoRenewalCard, so a value of another type
                    // throws ClassCastException.
                    handleUpdateResult((UpdateAutoRenewalCard) data);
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
                        // The view receives only the message text, not the exception type.
                        UserBankCardListPresentImpl.this.view.updateAutoRenewalAccountFailed(th.getMessage());
                    }
                }
            });
        }
    }
}
