/*
 * Logout presenter: it shows progress, then sends the request through LogoutModel with the push
 * client id, user id and token read from AppPrefs. On either result it hides progress before
 * notifying the view.
 */
package com.cylevo.logout;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.health.sp.AppPrefs;
import com.pa.health.lib.component.app.AppInterfaceProvider;
import com.cylevo.callback.ActionCallback;
import com.cylevo.captcha.CaptchaCallback;

public class LogoutPresenterImpl implements LogoutContracts.LogoutPresenter {
    private AppInterfaceProvider provider;
    private LogoutContracts.LogoutView view;
    private CaptchaCallback loadingView;
    private LogoutModel model;

    public LogoutPresenterImpl(Context context, LogoutContracts.LogoutView view, CaptchaCallback loadingView) {
        this.view = view;
        this.loadingView = loadingView;
        this.model = new LogoutModel(context);
        // Looked up once here; logout needs it to be non-null because it supplies the config that
        // is cast to Application.
        this.provider = ARouter.getInstance().navigation(AppInterfaceProvider.class);
    }

    @Override
    public void logout(String phone) {
        showLoading();
        // The credentials are read at call time rather than stored, so logout uses whatever
        // AppPrefs currently holds.
        model.logout(AppPrefs.getPushClientId((Application) provider.getPahaConfig()), phone, AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(), new ActionCallback() {
            @Override
            public void onSuccess() throws Exception {
                hideLoading();
                view.logoutSuccess();
            }

            @Override
            public boolean handleError(int code, String message) {
                // On both paths, progress is hidden before the view is told the result.
                hideLoading();
                view.logoutFailure(code, message);
                return true;
            }
        });
    }

    /**
     * loadingView is optional, and both helpers do nothing when it is null.
     */
    private void showLoading() {
        if (loadingView != null) {
            loadingView.showProgress();
        }
    }

    private void hideLoading() {
        if (loadingView != null) {
            loadingView.hideProgress();
        }
    }

}
