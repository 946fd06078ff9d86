/*
 * Runs the screen's two network requests. Each load shows the loading view, gets a Flowable from
 * the model, and subscribes a BaseObserver through the base class's subscribe. On success, the
 * observer hands the result to the view and then hides loading. On failure, it hides loading and
 * passes the throwable's message to setHttpException. The model and view are kept in this class's
 * own fields as well as being passed to the base class, and the observers use these fields
 * directly.
 */
package com.pa.health.comp.service.bindheath;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.comp.service.bean.ClaimPageInfo;
import com.pa.health.lib.common.bean.HealthQbUrlInfo;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

/**
 * @describe 身份验证
 */
public class AuthenticationHealthPresenterImpl extends BasePresenter<AuthenticationContract.AuthenticationModel, AuthenticationContract.AuthenticationView> implements AuthenticationContract.AuthenticationPresenter {

    private AuthenticationContract.AuthenticationView view;
    private AuthenticationContract.AuthenticationModel model;

    /**
     * Holds the most recent request of each kind. A new load replaces it.
     */
    private Flowable<TopResponse<ClaimPageInfo>> idPageCall;
    private Flowable<TopResponse<HealthQbUrlInfo>> walletUrlCall;


    public AuthenticationHealthPresenterImpl(AuthenticationContract.AuthenticationModel model, AuthenticationContract.AuthenticationView view) {
        super(model, view);

        this.model = model;
        this.view = view;
    }

    @Override
    public void loadIdPage() {
        // Loading is shown before the request starts. Both the success and failure paths of the
        // observer hide it again.
        view.showLoadingView();
        idPageCall = model.requestIdPage();
        BaseObserver<ClaimPageInfo> observer = new BaseObserver<ClaimPageInfo>() {
            @Override
            public void onSuccess(ClaimPageInfo data) {
                handleIdPage(data);
            }

            @Override
            public void onFailure(Throwable errorMsg) {
                view.hideLoadingView();
                // getMessage may return null, and it is passed to the view unchanged.
                view.setHttpException(errorMsg.getMessage());
            }

            public void handleIdPage(ClaimPageInfo pageInfo) {
                // The data is passed on even if it is null, and the view ignores a null page.
                view.setIdPageInfo(pageInfo);
                view.hideLoadingView();
            }
        };

        subscribe(idPageCall, observer);
    }

    @Override
    public void loadWalletUrl(String channel, String payload, String action) {
        view.showLoadingView();
        // The channel, payload and action go to the model without being changed.
        walletUrlCall = model.requestWalletUrl(channel,payload,action);
        BaseObserver<HealthQbUrlInfo> observer = new BaseObserver<HealthQbUrlInfo>() {
            @Override
            public void onSuccess(HealthQbUrlInfo data) {
                handleWalletUrl(data);
            }

            @Override
            public void onFailure(Throwable errorMsg) {
                view.hideLoadingView();
                view.setHttpException(errorMsg.getMessage());
            }

            public void handleWalletUrl(HealthQbUrlInfo urlInfo) {
                // The view acts on the URL before loading is hidden, so navigation can begin while
                // the loading view is still shown.
                view.setWalletUrl(urlInfo);
                view.hideLoadingView();
            }
        };
        subscribe(walletUrlCall,observer);
    }
}
