/*
 * Loads an expense record and a wallet URL for a detail screen through a DetailRepository, and
 * pushes each result or error to the view. Each load method checks that the model and view exist,
 * shows the loading indicator, then passes the model's observable to subscribe with an observer.
 * That observer hides the indicator before it delivers the typed result or the error message. Both
 * requests report failures through the same view callback, told apart by the codes 1 and 2.
 */
package com.pa.health.insurance.claims.presenter;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.insurance.claims.contract.DetailContract;
import com.pa.health.insurance.claims.model.repository.DetailRepository;
import com.pa.health.lib.common.bean.HealthQbUrlInfo;
import com.cylevo.bean.ClaimDetailInfo;

public class ExpenseDetailPresenterImpl extends BasePresenter<DetailContract.DetailModel, DetailContract.DetailView> implements DetailContract.DetailPresenter {

    /**
     * Kept in its own field, so inside this class `view` means this field and not the view held by
     * BasePresenter.
     */
    private DetailContract.DetailView view;

    public ExpenseDetailPresenterImpl(DetailContract.DetailView view) {
        super(new DetailRepository(), view);
        this.view = view;
    }

    @Override
    public void loadExpenseDetail(String docuNo) {
        // Returning early means no loading indicator is shown and no request is made when either
        // the model or the view is missing.
        if (model == null || view == null) {
            return;
        }
        view.showLoadingView();
        subscribe(
                model.loadExpenseDetail(docuNo),
                new BaseObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        // The cast assumes the observable emits a ClaimDetailInfo; any other type
                        // would throw ClassCastException here.
                        handleExpenseDetail((ClaimDetailInfo) o);
                    }

                    public void handleExpenseDetail(ClaimDetailInfo result) {
                        if (view != null) {
                            // The indicator is hidden before the data is delivered, on success as
                            // well as on failure.
                            view.hideLoadingView();
                            view.setExpenseDetailInfo(result);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (view != null) {
                            view.hideLoadingView();
                            // Code 1 marks a failed detail request; loadWalletUrl reports its
                            // failures with code 2.
                            view.setHttpException(1, e.getMessage());
                        }
                    }
                }
        );
    }

    @Override
    public void loadWalletUrl(String docuNo, String token, String channel) {
        if (model == null||view==null) {
            return;
        }
        // Same pattern as loadExpenseDetail: show loading, subscribe, and hide loading in both
        // callbacks.
        view.showLoadingView();
        subscribe(
                model.loadWalletUrl(docuNo, token, channel),
                new BaseObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        // The cast assumes the wallet observable emits a HealthQbUrlInfo.
                        handleWalletUrl((HealthQbUrlInfo) o);
                    }

                    public void handleWalletUrl(HealthQbUrlInfo response) {
                        if (view != null) {
                            view.hideLoadingView();
                            view.setWalletUrl(response);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (view != null) {
                            view.hideLoadingView();
                            // Code 2 lets the view tell a wallet URL failure apart from a detail
                            // failure, which uses code 1.
                            view.setHttpException(2, e.getMessage());
                        }
                    }
                }
        );
    }
}
