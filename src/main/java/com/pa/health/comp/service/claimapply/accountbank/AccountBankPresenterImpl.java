/*
 * Presenter shared by both bank screens. It shows the loading view and subscribes to the model's
 * bank-list request. On success it hands the BankList to the view and then hides loading; on
 * failure it hides loading and passes the error message to the view.
 */
package com.pa.health.comp.service.claimapply.accountbank;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.comp.service.bean.BankList;

public class AccountBankPresenterImpl extends BasePresenter<BankContract.Model, BankContract.View2>
        implements BankContract.Presenter {

    public AccountBankPresenterImpl(BankContract.View2 view) {
        super(new BankListModel(), view);
    }

    @Override
    public void loadBankList(String searchText,String bankType,String currencyType) {
        // Without a model nothing is requested and no loading view is shown.
        if (model == null) {
            return;
        }
        if (view != null) {
            view.showLoadingView();
        }
        subscribe(model.fetchBankList(searchText, bankType,currencyType), new BaseObserver() {
            @Override
            public void onSuccess(Object data) {
                showBankList((BankList) data);
            }

            @Override
            public void onFailure(Throwable e) {
                // Each callback checks view for null first, so a response that arrives with no
                // view attached is dropped.
                if (view != null) {
                    view.hideLoadingView();
                    view.setHttpException(e.getMessage());
                }
            }

            public void showBankList(BankList bankList) {
                if (view != null) {
                    view.setAccountBankInfo(bankList);
                    view.hideLoadingView();
                }
            }
        });
    }
}
