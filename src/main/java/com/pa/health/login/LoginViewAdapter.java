/*
 * A minimal CaptchaCallback whose only action is to dismiss any showing LoadingDialog when
 * progress ends. Showing progress and all failure callbacks do nothing.
 */
package com.pa.health.login;

import com.base.appointment.LoadingDialog;
import com.cylevo.captcha.CaptchaCallback;

public class LoginViewAdapter implements CaptchaCallback {

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
        LoadingDialog.dismissIfShowing();
    }

    @Override
    public void onFailure(int errorCode, String msg) {
    }

    @Override
    public void onSmsFail(int errorCode, String msg) {
    }

    @Override
    public void onVoiceFail(int errorCode, String msg) {
    }

}
