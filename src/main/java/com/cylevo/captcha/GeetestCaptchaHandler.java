/*
 * Sends an SMS or voice verification code and inserts a Geetest challenge when the server asks for
 * one. A request goes out through CaptchaApi. If the returned CheckCaptcha needs no captcha, the
 * listener is told at once. Otherwise the phone and code type are stored, the Geetest dialog
 * opens, its init data is fetched from the register path, and once the user passes, the three
 * geetest values go to the validate path before the listener is told. The phone, token, codeType
 * and captchaInfo fields carry state between these asynchronous steps, so a later request replaces
 * the stored values. Failures go to the optional CaptchaCallback, both generically and as SMS or
 * voice failures.
 */
package com.cylevo.captcha;

import android.content.Context;
import android.text.TextUtils;

import com.geetest.gt3unbindsdk.Bind.GT3GeetestBindListener;
import com.geetest.gt3unbindsdk.Bind.GT3GeetestUtilsBind;
import com.pa.health.lib.common.bean.CheckCaptcha;
import com.pa.health.lib.common.bean.TimeoutConfig;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.callback.BaseCallback;
import com.cylevo.callback.ObjectCallback;
import com.cylevo.util.LogUtil;
import com.ixreza.agent.android.instrumentation.Instrumented;
import com.ixreza.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class GeetestCaptchaHandler extends GT3GeetestBindListener implements CaptchaContracts.CaptchaPresenter {
	/**
	 * Created lazily by the first captcha and reused afterwards; it stays null until then, which
	 * the cancel and failure paths check.
	 */
	private GT3GeetestUtilsBind geetestUtils;
	private CaptchaContracts.CaptchaListener listener;
	private CaptchaCallback callback;
	private CaptchaApi api;
	private Context context;

	private String phone;
	/**
	 * Token of the latest request, later sent as the sequence argument when validating; it is null
	 * when the flow started from sendSmsCode or sendVoiceCode.
	 */
	private String token;
	/**
	 * Set to "SMS" or "VOICE" once a captcha was needed and null before that; the success and
	 * failure paths treat any value other than "SMS" as voice.
	 */
	private String codeType;
	/**
	 * Server captcha data, kept so the register and validate steps can read its paths.
	 */
	private CheckCaptcha captchaInfo;

	public GeetestCaptchaHandler(CaptchaContracts.CaptchaListener listener, CaptchaCallback callback, Context context) {
		this.listener = listener;
		this.callback = callback;
		this.context = context;
		api = new CaptchaApi(context);
	}

	@Override
	public void sendSmsCode(String phone, String requestSource) {
		// Starts the flow with a null token, which is also what the later validate step sends as
		// sequence.
		requestSmsCaptcha(phone, null, requestSource);
	}

	@Override
	public void sendVoiceCode(String phone, String requestSource) {
		requestVoiceCaptcha(phone, null, requestSource);
	}

	@Override
	public void requestSmsCaptcha(final String phone, String token, final String requestSource) {
		// Stored before the call because submitGeetestValidate reads it after the captcha
		// completes.
		this.token = token;
		showLoading();
		api.requestSmsCode(phone, token, requestSource, new ObjectCallback<CheckCaptcha>(CheckCaptcha.class) {
			@Override
			public void onData(CheckCaptcha checkCaptcha) {
				hideLoading();
				// A null listener or a null response ends the flow silently after the loading
				// indicator is hidden.
				if (null != listener && null != checkCaptcha) {
					if (checkCaptcha.needCaptcha()) {
						// Phone and type are recorded only on this branch, because only the
						// captcha steps read them.
						GeetestCaptchaHandler.this.phone = phone;
						codeType = "SMS";
						showCaptchaDialog(checkCaptcha);
					} else {
						StatisticsInitializer.trackClick("Login_SendPhoneIdentifyCode_NoValidation", "Login_SendPhoneIdentifyCode_NoValidation");
						listener.getSmsCode();
					}
				}
			}

			@Override
			public boolean handleError(int error, String msg) {
				hideLoading();
				// Each error is reported twice: once as a general failure and once as an SMS
				// failure.
				notifyFailure(error, msg);
				notifySmsFail(error, msg);
				return true;
			}
		});
	}

	public void requestVoiceCaptcha(final String phone, String token, final String requestSource) {
		this.token = token;
		showLoading();
		api.requestVoiceCode(phone, token, requestSource, new ObjectCallback<CheckCaptcha>(CheckCaptcha.class) {
			@Override
			public void onData(CheckCaptcha checkCaptcha) {
				hideLoading();
				if (null != listener && null != checkCaptcha) {
					if (checkCaptcha.needCaptcha()) {
						GeetestCaptchaHandler.this.phone = phone;
						codeType = "VOICE";
						showCaptchaDialog(checkCaptcha);
					} else {
						StatisticsInitializer.trackClick("Login_VoiceVerification_NoValidation", "Login_VoiceVerification_NoValidation");
						// Without a captcha, the wait interval comes from CheckCaptcha; after a
						// captcha, it comes from TimeoutConfig instead.
						listener.getVoiceSuccess(phone, checkCaptcha.getInterval());
					}
				}
			}

			@Override
			public boolean handleError(int error, String msg) {
				hideLoading();
				notifyFailure(error, msg);
				notifyVoiceFail(error, msg);
				return true;
			}
		});
	}

	public void requestGeetestRegister(final String initUrl) {
		String url = initUrl;
		if (!TextUtils.isEmpty(url)) {
			// Keeps only the part between "mapi/" and ".json", so ".../mapi/a/b.json" becomes
			// "a/b", which is sent as the request source. An empty or null path is passed through
			// unchanged. Both markers must be present, with ".json" after "mapi/", or substring
			// throws.
			url = url.substring(url.indexOf("mapi/") + "mapi/".length(), url.indexOf(".json"));
		}
		// Reads the phone field, which the onData handlers set before opening the dialog.
		api.verifyCode(url, phone, new BaseCallback() {
			@Override
			public boolean handleError(int code, String message) {
				handleFailure(message);
				return true;
			}

			@Override
			public boolean canProceed() {
				return false;
			}

			@Override
			public void handleBody(String body) {
				// The body is parsed and handed to Geetest as its first-step JSON, and the
				// challenge then starts with this handler listening for the dialog events below.
				if (!TextUtils.isEmpty(body)) {
					JSONObject jsonObject = null;
					try {
						jsonObject = new JSONObject(body);
					} catch (JSONException e) {
						e.printStackTrace();
						handleFailure("发送验证码失败，code=-1");
						return;
					}
					if (null != jsonObject) {
						geetestUtils.gtSetApi1Json(jsonObject);
						// Reads captchaInfo, which showCaptchaDialog assigns before starting this
						// request.
						geetestUtils.startGeetest(context, captchaInfo.getRegister(), captchaInfo.getValidate(), null, GeetestCaptchaHandler.this);
					} else {
						handleFailure("发送验证码失败，code=-2");
					}
				} else {
					handleFailure("发送验证码失败，code=-3");
				}
			}
		});
	}

	public void submitGeetestValidate(String initUrl, String gtChallenge, String gtValidate, String gtSeccode) {
		String url = initUrl;
		if (!TextUtils.isEmpty(url)) {
			// Same path trimming as in requestGeetestRegister, applied here to the validate path.
			url = url.substring(url.indexOf("mapi/") + "mapi/".length(), url.indexOf(".json"));
		}
		// The stored token is sent as the sequence argument.
		api.submitCaptchaValidation(url, phone, token, gtChallenge, gtValidate, gtSeccode, new ObjectCallback<TimeoutConfig>(TimeoutConfig.class) {
			@Override
			public void onData(TimeoutConfig timeoutConfig) throws Exception {
				if (null != timeoutConfig) {
					if (null != geetestUtils) {
						// Finishes the Geetest flow before the listener hears of success.
						geetestUtils.gt3TestFinish();
					}
					if (null != listener) {
						if (TextUtils.equals("SMS", codeType)) {
							StatisticsInitializer.trackClick("Login_SendPhoneIdentifyCode_validation", "Login_SendPhoneIdentifyCode_validation");
							listener.getSmsCode();
						} else {
							StatisticsInitializer.trackClick("Login_VoiceVerification_validation", "Login_VoiceVerification_validation");
							listener.getVoiceSuccess(phone, timeoutConfig.getTimeoutSeconds());
						}
					}
				} else {
					handleFailure("发送验证码失败，数据返回错误，code=-4");
				}
			}

			@Override
			public boolean handleError(int code, String message) {
				handleFailure(message);
				return true;
			}
		});
	}

	private void showCaptchaDialog(CheckCaptcha checkCaptcha) {
		if (null == geetestUtils) {
			geetestUtils = new GT3GeetestUtilsBind(context);
		}
		// Points the SDK at the server-supplied endpoints before its loading dialog appears;
		// touches outside the dialog do not close it.
		geetestUtils.updateURLs(checkCaptcha.getGettype(), checkCaptcha.getGet(), checkCaptcha.getAjax(), checkCaptcha.getIndex());
		geetestUtils.getISonto(true);
		geetestUtils.showLoadingDialog(context, null);
		geetestUtils.setCanceledOnTouchOutside(false);
		// Must be set before requestGeetestRegister, because its response handler reads it.
		captchaInfo = checkCaptcha;
		requestGeetestRegister(checkCaptcha.getRegister());
	}

	@Override
	public void gt3CloseDialog(int i) {
		// Closing the dialog is reported as a failure with code 0 and no message, with no SMS- or
		// voice-specific event.
		notifyFailure(0, null);
	}

	@Override
	public void gt3FirstResult(JSONObject jsonObject) {
		LogUtil.log("cpatcha", "API1请求的值：" + jsonObject);
	}

	@Override
	public Map<String, String> gt3CaptchaApi1() {
		LogUtil.log("cpatcha", "captchaApi1");
		return null;
	}

	@Override
	public void gt3GeetestStatisticsJson(JSONObject jsonObject) {
		LogUtil.log("cpatcha", "数据统计:" + (!(jsonObject instanceof JSONObject) ? jsonObject.toString() : JSONObjectInstrumentation.toString(jsonObject)));
	}

	@Override
	public void gt3GetDialogResult(String result) {
		LogUtil.log("cpatcha", result + "gt3GetDialogResult");
	}

	@Override
	public void gt3GetDialogResult(boolean success, String result) {
		LogUtil.log("cpatcha", "status=" + success + ">>>>>>" + result + "gt3GetDialogResult");
		// A failed or empty result goes to handleFailure. A successful one must carry
		// geetest_challenge, geetest_validate and geetest_seccode, or getString throws and the
		// parse-failure message is reported.
		if (success && !TextUtils.isEmpty(result)) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				String gtChallenge = jsonObject.getString("geetest_challenge");
				String gtValidate = jsonObject.getString("geetest_validate");
				String gtSeccode = jsonObject.getString("geetest_seccode");

				// Without captchaInfo, the result is dropped and no callback fires.
				if (null != captchaInfo) {
					// The validate path from CheckCaptcha serves as the URL that is trimmed into
					// the request source.
					submitGeetestValidate(captchaInfo.getValidate(), gtChallenge, gtValidate, gtSeccode);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				handleFailure("发送验证码失败，数据解析失败，code=-5");
			}
		} else {
			handleFailure("发送验证码失败，数据返回错误，code=-6");
		}
	}

	@Override
	public Map<String, String> gt3SecondResult() {
		// Returns an empty map rather than null.
		return new HashMap<String, String>();
	}

	@Override
	public void gt3DialogSuccessResult(String result) {
		LogUtil.log("cpatcha", result + "gt3DialogSuccessResult");
	}

	@Override
	public boolean gt3SetIsCustom() {
		return true;
	}

	/**
	 * Dismisses the dialog if one was ever created, reports code 0 to onFailure and to the SMS or
	 * voice hook chosen by codeType, then tracks the failure. A null codeType counts as voice
	 * here.
	 */
	private void handleFailure(String message) {
		if (null != geetestUtils) {
			geetestUtils.getDialog().dismiss();
		}
		notifyFailure(0, message);
		if (TextUtils.equals("SMS", codeType)) {
			notifySmsFail(0, message);
		} else {
			notifyVoiceFail(0, message);
		}
		reportFailure();
	}

	private void reportFailure() {
		// No event is tracked while codeType is unset, that is, before any captcha was needed.
		if (!TextUtils.isEmpty(codeType)) {
			if (TextUtils.equals("SMS", codeType)) {
				StatisticsInitializer.trackClick("Login_SendPhoneIdentifyCode_failure", "Login_SendPhoneIdentifyCode_failure");
			} else {
				StatisticsInitializer.trackClick("Login_VoiceVerification_failure", "Login_VoiceVerification_failure");
			}
		}
	}

	@Override
	public void gt3DialogOnError(String error) {
		// Tracks the failure and cancels pending SDK tasks, then reports only the generic failure,
		// with a null message.
		reportFailure();

		if (null != geetestUtils) {
			geetestUtils.cancelAllTask();
		}
		notifyFailure(0, null);
	}

	private void showLoading() {
		if (null != callback) {
			callback.showProgress();
		}
	}

	private void hideLoading() {
		if (null != callback) {
			callback.hideProgress();
		}
	}

	/**
	 * The callback is optional; each notify helper does nothing when it is null.
	 */
	private void notifyFailure(int code, String msg) {
		if (null != callback) {
			callback.onFailure(code, msg);
		}
	}

	@Override
	public void cancelCaptcha() {
		// Has no effect if no captcha dialog was ever shown.
		if (null != geetestUtils) {
			geetestUtils.cancelUtils();
		}
	}

	private void notifySmsFail(int code, String msg) {
		if (null != callback) {
			callback.onSmsFail(code, msg);
		}
	}

	private void notifyVoiceFail(int code, String msg) {
		if (null != callback) {
			callback.onVoiceFail(code, msg);
		}
	}
}
