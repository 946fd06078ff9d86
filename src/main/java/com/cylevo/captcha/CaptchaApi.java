/*
 * Forwards each captcha request to an InsuranceApi client built from the given Context, and
 * results come back through the BaseCallback.
 */
package com.cylevo.captcha;

import android.content.Context;

import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class CaptchaApi {
	private InsuranceApi client;

	public CaptchaApi(Context context) {
		client = new InsuranceApi(context);
	}

	/** 获取短信验证码 **/
	public void requestSmsCode(String phone, String verifyCode, String requestSource, BaseCallback callback) {
		// The client receives requestSource before verifyCode, the reverse of this method's
		// parameter order; the voice call below does the same.
		client.checkSmsCode(phone, requestSource, verifyCode, callback);
	}

	/** 获取语音验证码 **/
	public void requestVoiceCode(String phone, String verifyCode, String requestSource, BaseCallback callback) {
		client.checkVoiceCode(phone, requestSource, verifyCode, callback);
	}

	/** 获取极验验证码初始化数据 **/
	public void verifyCode(String requestSource, String phone, BaseCallback callback) {
		client.requestPhoneCode(requestSource, phone, callback);
	}

	/** 将极验验证码参数提交服务端 **/
	public void submitCaptchaValidation(String requestSource, String phone, String sequence, String gtChallenge, String gtValidate, String gtSeccode, BaseCallback callback) {
		// sequence is forwarded unchanged, placed between phone and the three Geetest values.
		client.requestPhoneCodeWithCaptcha(requestSource, phone, sequence, gtChallenge, gtValidate, gtSeccode, callback);
	}
}
