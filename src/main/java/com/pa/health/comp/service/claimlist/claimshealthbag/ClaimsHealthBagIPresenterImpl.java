/*
 * Implements both load operations with the same pattern: show the loading view, get the request
 * Flowable from the model, and subscribe it through BasePresenter with a BaseObserver. On success
 * the data goes to the view before the loading view is hidden. On failure the loading view is
 * hidden first and then the exception message is passed on. Each call replaces the stored Flowable
 * field, so only the latest request of each kind is kept.
 */
package com.pa.health.comp.service.claimlist.claimshealthbag;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.lib.common.bean.ClaimDialogContent;
import com.pa.health.lib.common.bean.HealthQbUrlInfo;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class ClaimsHealthBagIPresenterImpl extends BasePresenter<ClaimsHealthBagContract.ClaimsHealthBagModel,
        ClaimsHealthBagContract.ClaimsHealthBagView> implements ClaimsHealthBagContract.ClaimsHealthBagPresenter {

    private Flowable<TopResponse<ClaimDialogContent>> identificationReminderCall;
    private Flowable<TopResponse<HealthQbUrlInfo>> walletUrlCall;
    /**
     * These copy the constructor arguments that are also passed to super; the observers below call
     * the view through this field.
     */
    private ClaimsHealthBagContract.ClaimsHealthBagModel model;
    private ClaimsHealthBagContract.ClaimsHealthBagView view;

    public ClaimsHealthBagIPresenterImpl(ClaimsHealthBagContract.ClaimsHealthBagModel model, ClaimsHealthBagContract.ClaimsHealthBagView view) {
        super(model, view);
        this.model = model;
        this.view = view;
    }

    @Override
    public void loadIdentificationReminder() {
        // The loading view is shown before the request is built, so every path through the
        // observer must hide it again; both onSuccess and onFailure do.
        view.showLoadingView();
        identificationReminderCall = model.fetchIdentificationReminder();
        BaseObserver<ClaimDialogContent> identificationReminderObserver = new BaseObserver<ClaimDialogContent>() {
            @Override
            public void onSuccess(ClaimDialogContent reminders) {
                showIdentificationReminder(reminders);
            }

            @Override
            public void onFailure(Throwable e) {
                view.hideLoadingView();
                // e.getMessage() may be null for exceptions without a message; it is passed on as
                // is.
                view.setHttpException(e.getMessage());
            }

            private void showIdentificationReminder(ClaimDialogContent reminder) {
                view.setIdentificationReminder(reminder);
                view.hideLoadingView();
            }
        };
        subscribe(identificationReminderCall, identificationReminderObserver);
    }

    @Override
    public void loadWalletUrl(String userId, String claimNo, String insNo) {
        view.showLoadingView();
        walletUrlCall = model.fetchWalletUrl(userId, claimNo, insNo);
        BaseObserver<HealthQbUrlInfo> walletUrlObserver = new BaseObserver<HealthQbUrlInfo>() {
            @Override
            public void onSuccess(HealthQbUrlInfo reminders) {
                showWalletUrl(reminders);
            }

            @Override
            public void onFailure(Throwable e) {
                view.hideLoadingView();
                view.setHttpException(e.getMessage());
            }

            private void showWalletUrl(HealthQbUrlInfo reminder) {
                view.setWalletUrl(reminder);
                view.hideLoadingView();
            }
        };
        subscribe(walletUrlCall, walletUrlObserver);

    }
}
