/*
 * Progress and failure notifications that the captcha handler reports to its screen.
 */
package com.cylevo.captcha;

public interface CaptchaCallback {

	void showProgress();

	void hideProgress();

	/** 获取短信验证码失败 **/
	void onSmsFail(int code, String message);

	/** 获取语音验证码失败 **/
	void onVoiceFail(int code, String message);

	void onFailure(int code, String message);
}
