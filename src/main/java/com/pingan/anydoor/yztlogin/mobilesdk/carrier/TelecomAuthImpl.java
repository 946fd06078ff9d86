/*
 * Implements the provider contract with CtAuth, where login and access-token requests share one
 * pre-login flow. When MobileAuthState reports CTCC as not enabled, the SDK is initialised with
 * the app credentials, and the pre-login call is posted to the main looper 64 ms later. Otherwise
 * the call runs at once. The reply string is parsed into accessCode, gwAuth, number and
 * expiredTime, then repackaged as token, gwAuth, phoneNumber and expiredTime alongside the
 * caller's operatorType and appId. Outcomes handled in the reply, including parse and runtime
 * exceptions, reach the caller through notifyResult.
 */
package com.pingan.anydoor.yztlogin.mobilesdk.carrier;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.com.chinatelecom.account.api.CtAuth;
import cn.com.chinatelecom.account.api.ResultListener;

import com.pingan.anydoor.yztlogin.mobilesdk.IResultCallbackListener;
import com.pingan.anydoor.yztlogin.mobilesdk.MobileAuthProvider;
import com.pingan.anydoor.yztlogin.mobilesdk.MobileAuthState;
import com.pingan.anydoor.yztlogin.mobilesdk.log.AuthLogger;

import org.json.JSONObject;

/**
 * 电信 sdk 接入
 */
public class TelecomAuthImpl implements MobileAuthProvider {
	
	private static final String tag = "";

	/**
	 * Telecom has no separate login path, so this delegates to requestAccessToken.
	 */
	@Override
	public void requestLogin(final Activity activity, final String operatorType, final String appId,
			final String appKey, final IResultCallbackListener resultListener) {
		requestAccessToken(activity, operatorType, appId, appKey, resultListener);
	}
	
	@Override
	public void requestAccessToken(final Activity activity, final String operatorType, final String appId,
			final String appKey, final IResultCallbackListener resultListener) {
		if (activity == null) {
			AuthLogger.log("ttt", "context == null");
			notifyResult(resultListener, false, "");
			return;
		}

		// init runs only while the shared state reports CTCC as not enabled, and in that case it
		// runs again on every request.
		if (!MobileAuthState.getInstance().getCtccEnabled()) {
			CtAuth.getInstance().init(activity, appId, appKey, null);
			// 初始化后延迟再发起预取号
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			
				@Override
				public void run() {
					// Turns an exception from the delayed pre-login call into a false callback
					// with its message. For example, a null message gives the content "null"
					// because of the string concatenation.
					try {
						requestPreLogin(activity, appId, operatorType, resultListener);
					} catch (Exception e) {
						notifyResult(resultListener, false, "" + e.getMessage());
					}
				}
			}, 64);
		} else {
			try {
				requestPreLogin(activity, appId, operatorType, resultListener);
			} catch (Exception e) {
				notifyResult(resultListener, false, "" + e.getMessage());
			}
		}
	}
	
	private void notifyResult(IResultCallbackListener resultListener, boolean success, String content) {
		if (resultListener != null) {
			// 成功时内容含 token，不写入日志
			AuthLogger.log(tag, success + "  content=" + (success ? "***" : content));
			resultListener.resultCallBack(success, content);
		}
	}
	
	private void requestPreLogin(final Context context, final String appId,
			final String operatorType, final IResultCallbackListener resultListener) {
		CtAuth ctgAuth = CtAuth.getInstance();
		// If no CtAuth instance is available, the request fails at once with a fixed message and
		// no pre-login request is made.
		if (ctgAuth == null) {
			AuthLogger.log(tag, "ctgAuth == null");
			notifyResult(resultListener, false, "实例化对象为空");
			return;
		}
		
		ctgAuth.requestPreLogin(null, new ResultListener() {
			@Override
			public void onResult(String arg0) {
				try {
					JSONObject jsondata = new JSONObject(arg0);
					// getInt, getJSONObject and getString throw when a field is missing. That
					// lands in the outer catch and reports false with the exception message. Only
					// expiredTime uses optInt, which defaults to 0.
					int result = jsondata.getInt("result");
					String msg = jsondata.optString("msg");
					// A result of 0 is the only success case; any other value reports false with
					// msg as content.
					if (result == 0) {
						JSONObject data = jsondata.getJSONObject("data");
						String code = data.getString("accessCode");
						String responseOperatorType = data.getString("operatorType");
						String gwAuth = data.getString("gwAuth");
						String phoneNumber = data.getString("number");
						int expiredTime = data.optInt("expiredTime");
						// The access code shows as *** when present and as empty otherwise, so the
						// log line never carries the code itself.
						AuthLogger.log(tag, "accessCode =" + (TextUtils.isEmpty(code) ? "" : "***") + "" + msg
									+ "   operatorType=" + responseOperatorType);
						AuthLogger.trace("", "get operator type==== 电信  code=accessCode ="
									+ (TextUtils.isEmpty(code) ? "" : "***") + ""
									+ msg + "   operatorType=" + responseOperatorType);
						if (!TextUtils.isEmpty(code)) {
							JSONObject resultJson = new JSONObject();
							try {
								resultJson.put("token", code);
								// The stored operatorType is the caller's value. The reply's
								// operatorType is only written to the log.
								resultJson.put("operatorType", operatorType);
								resultJson.put("appId", appId);
								resultJson.put("gwAuth", gwAuth);
								resultJson.put("phoneNumber", phoneNumber);
								resultJson.put("expiredTime", expiredTime);
							} catch (Exception e) {
								
							}
							notifyResult(resultListener, true, resultJson.toString());
						} else {
							// A successful reply with an empty accessCode is still reported as a
							// failure with empty content.
							notifyResult(resultListener, false, "");
						}
						
					} else {
						notifyResult(resultListener, false, msg);
					}
				} catch (Exception e) {
					notifyResult(resultListener, false, e.getMessage());
				}
				
				
			}
			
		});
	}

}
