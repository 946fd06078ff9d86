/*
 * Sends the health wallet unbind request through SendCodeModel and reports the outcome to an
 * UnbindHealthWalletView, hiding the loading view first on both paths.
 */
package com.pa.health.tabmine.setting.account;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;

/**
 * 健康钱包解绑 P层实现类
 */
public class UnbindHealthWalletPresentImpl extends BasePresenter<AccountContract.UnbindHealthWalletModel, AccountContract.UnbindHealthWalletView> implements AccountContract.UnbindHealthWalletPresenter {
    public UnbindHealthWalletPresentImpl(AccountContract.UnbindHealthWalletView view) {
        super(new SendCodeModel(), view);
    }

    @Override
    public void unbindHealthWallet(String strAccount, String strBusiType) {
        // Unlike the cancellation presenter, the request is sent even when view is null; only the
        // view calls are skipped.
        if (view != null) {
            view.showLoadingView();
        }
        subscribe(model.unbindHealthWallet(strAccount, strBusiType), new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object result) {
                if (view != null) {
                    view.hideLoadingView();
                    view.onUnbindSuccess();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    view.hideLoadingView();
                    // The view gets the throwable's message, which can be null.
                    view.onUnbindFailed(e.getMessage());
                }
            }
        });
    }
}
