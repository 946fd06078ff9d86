/*
 * Groups two contracts: a presenter that starts SMS or voice code requests and cancels the
 * captcha, and a listener told when a code was sent.
 */
package com.cylevo.captcha;

public class CaptchaContracts {
	public interface CaptchaPresenter {
		/** 发送短信验证码 **/
		void sendSmsCode(String mobile, String requestSource);

		/** 发送语音验证码 **/
		void sendVoiceCode(String mobile, String requestSource);

		void requestSmsCaptcha(String mobile, String verifyCode, String requestSource);

		void cancelCaptcha();
	}

	public interface CaptchaListener {
		/** 获取短信验证码成功 **/
		void getSmsCode();

		/** 获取语音验证码成功 **/
		void getVoiceSuccess(String mobile, int timeoutSeconds);
	}
}
