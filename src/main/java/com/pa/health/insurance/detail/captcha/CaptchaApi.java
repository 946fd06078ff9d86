/*
 * Forwards each captcha request unchanged to an InsuranceApi client built from the given context,
 * and results reach the caller's callback.
 */
package com.pa.health.insurance.detail.captcha;

import android.content.Context;

import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class CaptchaApi {

    private InsuranceApi client;

    public CaptchaApi(Context context) {
        this.client = new InsuranceApi(context);
    }

    /**
     * 检查是否需要极验验证
     */
    public void sendSmsCode(String phoneNo, String danId, String certNo, BaseCallback callback) {
        // Calls checkSmsCode; the verifier reads the reply as a CheckCaptcha.
        client.checkSmsCode(phoneNo,danId,certNo,callback);
    }

    /**
     * 获取极验 API1 数据
     */
    public void sendVoiceCode(String path, String phoneNo, BaseCallback callback) {
        client.requestPhoneCode(path, phoneNo, callback);
    }

    /**
     * 提交极验验证结果
     */
    public void verifyCaptcha(String path, String registerPhone, String danId, String challenge,
                              String validate, String captchaId, BaseCallback callback) {
        // The verifier passes its seccode as captchaId.
        client.requestPhoneCodeWithCaptcha(path, registerPhone, danId, challenge, validate, captchaId, callback);
    }

}
