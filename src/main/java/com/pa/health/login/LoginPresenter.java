/*
 * Carries out the login requests through LoginRemote and turns each response into stored state and
 * UI updates. Every request first shows progress. On data it stores the user through the
 * ARouter-provided AppInterfaceProvider, hides progress and notifies the LoginCallback. On error
 * it hides progress and passes the code and message to the optional CaptchaCallback. The two
 * password flows run extra steps when a different user replaces a logged-in one, and the boot
 * variant can stop at onBootRequired instead of storing the user.
 */
package com.pa.health.login;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.health.sp.AppPrefs;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.component.app.AppInterfaceProvider;
import com.cylevo.captcha.CaptchaCallback;
import com.cylevo.callback.ObjectCallback;
import com.cylevo.util.DensityUtil2;

public class LoginPresenter implements LoginContract.LoginRequester {

    private LoginContract.LoginCallback callback;
    /**
     * Optional sink for progress and errors. Every use goes through a null check, so passing null
     * only turns off UI feedback.
     */
    private CaptchaCallback viewCallback;
    private LoginRemote remoteLogin;
    private AppInterfaceProvider appInterface;
    /**
     * When true, a password login by a user other than the one already logged in triggers the
     * switch steps in onData. loginQuick ignores this flag.
     */
    private boolean clearPreviousUser;

    public LoginPresenter(Context application, LoginContract.LoginCallback callback, CaptchaCallback viewCallback,boolean clearPreviousUser) {
        this.clearPreviousUser = clearPreviousUser;
        this.callback = callback;
        this.viewCallback = viewCallback;
        this.remoteLogin = new LoginRemote(application);
        // Resolved once through ARouter's service lookup and reused for the login-state check, the
        // stored-user lookup and storage.
        appInterface = ARouter.getInstance().navigation(AppInterfaceProvider.class);
    }

    @Override
    public void loginPassword(String account, String password, String blockBoxName, String loginExtendParam,
                              String sourcePhone, String shareChannel,String ouputType,String OutPutNum,String outputMobile) {
        showLoading();
        // ouputType, OutPutNum and outputMobile land in LoginRemote's operatorType, token and
        // gwAuth positions, and the password goes out unchanged here.
        remoteLogin.login(account, password, blockBoxName,loginExtendParam,sourcePhone,shareChannel,ouputType,OutPutNum,outputMobile, new ObjectCallback<Login>(Login.class) {
            @Override
            public void onData(Login user) {
                // The switch steps run only when a user is already logged in and the ids differ,
                // for example stored id A and new id B. TextUtils.equals treats two null ids as
                // the same user.
                if (clearPreviousUser && appInterface.isLoggedIn()) {
                    if (!TextUtils.equals(user.getUserId(), ((Login) appInterface.getLocation()).getUserId())) {
                        appInterface.onResume();
                        AppPrefs.setEsbPlusSportAward(true);
                    }
                }
                // The user is stored before hideLoading and onLoginSuccess, so it is already saved
                // when the callback runs.
                appInterface.setLocation(user);
                appInterface.updateLocation(user);
                hideLoading();
                callback.onLoginSuccess(user);
            }
            @Override
            public boolean handleError(int errorCode, String msg) {
                hideLoading();
                notifyFailure(errorCode, msg);
                return true;
            }
        });
    }

    @Override
    public void loginPasswordBoot(String account, String password, String blockBoxName, String loginExtendParam, String sourcePhone, String shareChannel, String ouputType, String OutPutNum, String outputMobile) {
        showLoading();
        // The password is passed through DensityUtil2.encode before it is sent.
        remoteLogin.register(account, DensityUtil2.encode(password), blockBoxName,loginExtendParam,sourcePhone,shareChannel,ouputType,OutPutNum,outputMobile, new ObjectCallback<Login>(Login.class) {
            @Override
            public void onData(Login user) {
                if (clearPreviousUser && appInterface.isLoggedIn()) {
                    if (!TextUtils.equals(user.getUserId(), ((Login) appInterface.getLocation()).getUserId())) {
                        appInterface.onResume();
                        AppPrefs.setEsbPlusSportAward(true);
                    }
                }
                // Example: a getIsBoot() of "1" stops at onBootRequired without storing the user.
                // "0" or null takes the else branch, which stores the user and calls
                // onLoginSuccess.
                if (user!=null && TextUtils.equals("1",user.getIsBoot())){
                    hideLoading();
                    callback.onBootRequired();
                }else {
                    appInterface.setLocation(user);
                    appInterface.updateLocation(user);
                    hideLoading();
                    callback.onLoginSuccess(user);
                }
            }
            @Override
            public boolean handleError(int errorCode, String msg) {
                hideLoading();
                notifyFailure(errorCode, msg);
                return true;
            }
        });
    }

    @Override
    public void loginQuick(String token, String n, String blockBox, String loginExtendParam, String sourcePhone, String shareChannel,String operatorType) {
        showLoading();
        // Quick login skips the previous-user check and stores whatever user comes back.
        remoteLogin.loginQuick(token, n, blockBox,loginExtendParam,sourcePhone,shareChannel,operatorType, new ObjectCallback<Login>(Login.class) {
            @Override
            public void onData(Login user) {
                appInterface.setLocation(user);
                appInterface.updateLocation(user);
                hideLoading();
                callback.onLoginSuccess(user);
            }
            @Override
            public boolean handleError(int errorCode, String msg) {
                hideLoading();
                notifyFailure(errorCode, msg);
                return true;
            }
        });
    }

    /**
     * showLoading, hideLoading and notifyFailure do nothing when viewCallback is null.
     */
    private void showLoading() {
        if (viewCallback != null) {
            viewCallback.showProgress();
        }
    }

    private void hideLoading() {
        if (viewCallback != null) {
            viewCallback.hideProgress();
        }
    }

    private void notifyFailure(int errorCode, String msg) {
        if (viewCallback != null) {
            viewCallback.onFailure(errorCode, msg);
        }
    }

}
