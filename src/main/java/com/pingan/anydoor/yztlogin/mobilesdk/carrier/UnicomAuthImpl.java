/*
 * Implements the provider contract with UniAccountHelper. requestLogin calls login and
 * requestAccessToken calls mobileAuth, both passing 10000 and a listener from buildResultListener.
 * When MobileAuthState reports CUCC as not enabled, init runs first and the SDK call is posted to
 * the main looper 64 ms later; otherwise the call runs immediately. On resultCode "0" the listener
 * parses resultData as a second JSON object to build the fields passed to notifyResult.
 */
package com.pingan.anydoor.yztlogin.mobilesdk.carrier;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.pingan.anydoor.yztlogin.mobilesdk.IResultCallbackListener;
import com.pingan.anydoor.yztlogin.mobilesdk.MobileAuthProvider;
import com.pingan.anydoor.yztlogin.mobilesdk.MobileAuthState;
import com.pingan.anydoor.yztlogin.mobilesdk.log.AuthLogger;
import com.unicom.xiaowo.account.shield.ResultListener;
import com.unicom.xiaowo.account.shield.UniAccountHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联通 sdk 接入
 */
public class UnicomAuthImpl implements MobileAuthProvider {
	
	private static final String tag = "";

	@Override
	public void requestLogin(final Activity activity, final String operatorType,
			final String appId, final String appKey,
			final IResultCallbackListener resultListener) {
		// A null activity fails at once with empty content and the SDK is never touched.
		if (activity == null) {
			notifyResult(resultListener, false, "");
			return;
		}

		AuthLogger.log(tag, "联通一键登录");
		// Declared final so the delayed Runnable calls login on the same instance that init just
		// configured.
		final UniAccountHelper helper = UniAccountHelper.getInstance();

		if (!MobileAuthState.getInstance().getCuccEnabled()) {
			// 初始化 SDK
			helper.init(activity, appId, appKey);
			// 登录操作
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

				@Override
				public void run() {
					helper.login(10000, buildResultListener(operatorType, appId, resultListener));
				}
			}, 64);
		} else {
			helper.login(10000, buildResultListener(operatorType, appId, resultListener));
		}
	}
	
	@Override
	public void requestAccessToken(final Activity activity, final String operatorType,
			final String appId, final String appKey,
			final IResultCallbackListener resultListener) {
		if (activity == null) {
			notifyResult(resultListener, false, "");
			return;
		}

		AuthLogger.log(tag, "");
		final UniAccountHelper helper = UniAccountHelper.getInstance();
		// Same init-then-delay rule as requestLogin, applied to the mobileAuth call.
		if (!MobileAuthState.getInstance().getCuccEnabled()) {
			// 初始化 SDK
			helper.init(activity, appId, appKey);
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

				@Override
				public void run() {
					helper.mobileAuth(10000, buildResultListener(operatorType, appId, resultListener));
				}
			}, 64);
		} else {
			helper.mobileAuth(10000, buildResultListener(operatorType, appId, resultListener));
		}
	}

	/**
	 * Shared by both entry points, so login and mobileAuth replies are parsed the same way.
	 * operatorType and appId come from the caller, not from the reply.
	 */
	private ResultListener buildResultListener(final String operatorType, final String appId, final IResultCallbackListener resultListener) {
		return new ResultListener() {
			@Override
			public void onResult(String json) {
				try {
					JSONObject jsonObject = new JSONObject(json);
					//状态码，"0" 为成功
					String resultCode = jsonObject.optString("resultCode");
					// 认证信息字符串
					String resultData = jsonObject.optString("resultData");

					// optString turns a numeric 0 into "0", so both the string and the numeric
					// form count as success.
					if ("0".equals(resultCode)) {
						// resultData is a JSON string nested in the reply. If it is empty or
						// malformed, the JSONException is reported as false with a "JSONException:
						// " prefix.
						JSONObject jsonData = new JSONObject(resultData);
						//token信息
						String token = jsonData.optString("accessCode");
						//手机号
						String phoneNumber = jsonData.optString("mobile");
						// Defaults to 0 when expires is absent; token and phoneNumber default to
						// empty strings the same way.
						int expiredTime = jsonData.optInt("expires");
						
						JSONObject result = new JSONObject();
						result.put("token", token);
						result.put("operatorType", operatorType);
						result.put("appId", appId);
						result.put("phoneNumber", phoneNumber);
						result.put("expiredTime", expiredTime);
						
						notifyResult(resultListener, true, result.toString());
					} else { // 错误情况，返回错误信息
						// Failure content is resultMsg, or an empty string when it is absent.
						notifyResult(resultListener, false, jsonObject.optString("resultMsg"));
					}
				} catch (JSONException e) {
					notifyResult(resultListener, false, "JSONException: " + e.getMessage());
				}
			}
		};
	}
	
	/**
	 * With a null listener the result is dropped without logging.
	 */
	private void notifyResult(IResultCallbackListener resultListener, boolean success, String content) {
		if (resultListener != null) {
			// 成功时内容含 token，不写入日志
			AuthLogger.log("", success + "  content=" + (success ? "***" : content));
			resultListener.resultCallBack(success, content);
		}
	}

}
