/*
 * Presenter for the migration feature. It subscribes to each model request and passes the decoded
 * bean to the matching view method. A failure calls a loading method instead of showing an error.
 * The bind request is sent and its outcome is discarded.
 */
package com.pa.health.tabsummary.appmigration;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;

public class AppMigrationPresenterImpl extends BasePresenter<AppMigrationContract.AppMigrationModel, AppMigrationContract.AppMigrationView> implements AppMigrationContract.AppMigrationPresenter {
    public AppMigrationPresenterImpl(AppMigrationContract.AppMigrationView view) {
        super(new AppMigrationModelImpl(), view);
    }

    @Override
    public void loadMigrationPop() {
        // model is used directly here, with no null check before subscribing.
        subscribe(model.fetchMigrationPop(), new BaseObserver() {
            @Override
            public void onSuccess(Object data) {
                // The raw observer delivers Object, and the cast expects the unwrapped
                // AppMigrationBean.
                handleResult((AppMigrationBean) data);

            }

            @Override
            public void onFailure(Throwable e) {
                if (view == null) {
                    return;
                }
                // On failure the view gets showLoading3, and the error itself is not passed on.
                view.showLoading3();
            }

            public void handleResult(AppMigrationBean bean) {
                if (view != null) {
                    view.showMigrationPop(bean);
                }
            }
        });
    }

    @Override
    public void loadPopUpNotice(String position) {
        subscribe(model.fetchPopUpNotice(position), new BaseObserver() {
            @Override
            public void onSuccess(Object data) {
                // The cast expects the unwrapped PopUpNoticeBean for the requested position.
                handleResult((PopUpNoticeBean) data);

            }

            @Override
            public void onFailure(Throwable e) {
                if (view == null) {
                    return;
                }
                // This failure path calls hideLoading3, unlike the migration pop-up path above.
                view.hideLoading3();
            }

            public void handleResult(PopUpNoticeBean bean) {
                if (view != null) {
                    view.showPopUpNotice(bean);
                }
            }
        });
    }

    @Override
    public void bindMigration() {
        // Both callbacks are empty, so neither success nor failure reaches the view.
        subscribe(model.bindMigration(), new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

}
