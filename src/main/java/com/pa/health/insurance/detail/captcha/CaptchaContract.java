/*
 * Pairs the callbacks a captcha flow reports to the screen with the actions the screen may ask of
 * it; CaptchaVerifier implements the listener side.
 */
package com.pa.health.insurance.detail.captcha;

public class CaptchaContract {

    public interface CaptchaView {

        void showLoading();

        void hideLoading();

        void onCaptchaPassed();

        void onSuccess(String phoneNo, int timeout);

        void onError(int status, String msg);

    }

    public interface CaptchaListener {

        // 取消验证
        void cancelVerify();

        // 请求极验
        void requestCaptcha(String registerPhone, String danId, String certNo);

    }

}
