package com.cylevo.captcha;

import android.content.Context;

import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

/**
 * Each method forwards its arguments unchanged to InsuranceApi, and results come back only through
 * the callback it is given.
 */
public class CaptchaApi {
	private InsuranceApi client;

	public CaptchaApi(Context context) {
		client = new InsuranceApi(context);
	}

	/** 获取短信验证码 **/
	public void requestSmsCode(String phone, String verifyCode, String requestSource, BaseCallback callback) {
		client.requestSmsCode(phone, verifyCode, requestSource, callback);
	}

	/** 获取语音验证码 **/
	public void requestVoiceCode(String phone, String verifyCode, String requestSource, BaseCallback callback) {
		client.requestVoiceCode(phone, verifyCode, requestSource, callback);
	}

	/** 获取极验验证码初始化数据 **/
	public void verifyCode(String requestSource, String phone, BaseCallback callback) {
		client.verifyCode(requestSource, phone, callback);
	}

	/** 将极验验证码参数提交服务端 **/
	public void submitCaptchaValidation(String requestSource, String phone, String sequence, String gtChallenge, String gtValidate, String gtSeccode, BaseCallback callback) {
		client.submitCaptchaValidation(requestSource, phone, sequence, gtChallenge, gtValidate, gtSeccode, callback);
	}
}
