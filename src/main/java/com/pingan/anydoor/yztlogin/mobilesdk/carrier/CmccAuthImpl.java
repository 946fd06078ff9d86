/*
 * Implements the provider contract on top of AuthnHelper. Both public entry points check the
 * activity and the helper instance, then pass to a private request method that registers a
 * TokenListener. The listener rebuilds the SDK's JSON reply as a new JSON string holding token,
 * operatorType and appId, and the login path also adds phoneNumber and expiredTime. The result
 * goes through notifyResult, which logs a masked line and then calls the caller's listener.
 * Failures report false with the SDK's description text or an empty string.
 */
package com.pingan.anydoor.yztlogin.mobilesdk.carrier;

import android.app.Activity;
import android.text.TextUtils;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;
import com.pingan.anydoor.yztlogin.mobilesdk.IResultCallbackListener;
import com.pingan.anydoor.yztlogin.mobilesdk.MobileAuthProvider;
import com.pingan.anydoor.yztlogin.mobilesdk.log.AuthLogger;

import org.json.JSONObject;

/**
 * 移动认证实现
 */
public class CmccAuthImpl implements MobileAuthProvider {
	
	/**
	 * A null activity or a null helper both end in a false callback with empty content. Otherwise
	 * the helper is obtained from the application context and the loginAuth flow runs.
	 */
	@Override
	public void requestLogin(Activity activity, final String operatorType, String appId, String appKey,
			final IResultCallbackListener resultListener) {
		if (activity == null) {
			AuthLogger.log("ttt", "context == null");
			notifyResult(resultListener, false, "");
		} else {
			AuthnHelper helper = AuthnHelper.getInstance(activity.getApplicationContext());
			if (helper == null) {
				AuthLogger.log("ttt", "helper == null");
				notifyResult(resultListener, false, "");
			} else {
				requestLoginAuth(helper, operatorType, appId, appKey, resultListener);
			}
		}
	}
	
	/**
	 * Uses the same guards as requestLogin but routes to the mobileAuth path instead of loginAuth.
	 */
	@Override
	public void requestAccessToken(Activity activity, final String operatorType, String appId, String appKey,
			final IResultCallbackListener resultListener) {
		if (activity == null) {
			AuthLogger.log("ttt", "context == null");
			notifyResult(resultListener, false, "");
		} else {
			AuthnHelper helper = AuthnHelper.getInstance(activity.getApplicationContext());
			if (helper == null) {
				AuthLogger.log("ttt", "helper == null");
				notifyResult(resultListener, false, "");
			} else {
				requestMobileAuth(helper, operatorType, appId, appKey, resultListener);
			}
		}
	}
	
	/**
	 * All results leave through this method; with a null listener the result is dropped and
	 * nothing is logged.
	 */
	private void notifyResult(IResultCallbackListener resultListener, boolean success, String content) {
		if (resultListener != null) {
			// 成功时内容含 token，不写入日志
			AuthLogger.log("CTGAuthHelperImp", success + "  content=" + (success ? "***" : content));
			resultListener.resultCallBack(success, content);
		}
	}

	private void requestMobileAuth(AuthnHelper helper, final String operatorType,
			final String appId, String appKey,
			final IResultCallbackListener resultListener) {

		// The reply can arrive after this method returns, so operatorType and appId are captured
		// as finals to tag the result built in the callback.
		helper.mobileAuth(appId, appKey, new TokenListener() {
			@Override
			public void onGetTokenComplete(JSONObject jObj) {
				// Records only whether a token key is present, not the token value.
				AuthLogger.trace("", "get operator type==== 移动  hasToken=" + (jObj != null && jObj.has("token")));
				if(jObj != null) {
					try {
						if (jObj.has("token")) {
							String token = jObj.optString("token");
							if(!TextUtils.isEmpty(token)) {
								JSONObject result = new JSONObject();
								try {
									result.put("token", token);
									result.put("operatorType", operatorType);
									result.put("appId", appId);
								} catch (Exception e) {
									e.printStackTrace();
								}
								notifyResult(resultListener, true, result.toString());
							}
						} else { //失败
							// Failure content is the resultDesc field; optString yields an empty
							// string when it is absent.
							notifyResult(resultListener, false, "" + jObj.optString("resultDesc"));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					notifyResult(resultListener, false, "");
				}
			}
		});
	}
	
	private void requestLoginAuth(AuthnHelper helper, final String operatorType,
			final String appId, String appKey,
			final IResultCallbackListener resultListener) {

		// Mirrors requestMobileAuth but calls loginAuth, and the reply additionally carries the
		// masked phone number.
		helper.loginAuth(appId, appKey, new TokenListener() {
			@Override
			public void onGetTokenComplete(JSONObject jObj) {
				AuthLogger.trace("", "get operator type==== 移动  hasToken=" + (jObj != null && jObj.has("token")));
				if(jObj != null) {
					try {
						if (jObj.has("token")) {
							String token = jObj.optString("token");
							// securityphone is forwarded as phoneNumber, and is empty when the
							// reply lacks it.
							String securityPhone = jObj.optString("securityphone");
							if(!TextUtils.isEmpty(token)) {
								JSONObject result = new JSONObject();
								try {
									result.put("token", token);
									result.put("operatorType", operatorType);
									result.put("appId", appId);
									result.put("phoneNumber", securityPhone);
									// expiredTime is a fixed 120 here, while the Telecom and
									// Unicom providers take it from the carrier reply.
									result.put("expiredTime", 120);
								} catch (Exception e) {
									e.printStackTrace();
								}
								notifyResult(resultListener, true, result.toString());
							}
						} else { //失败
							// Login failures read desc, whereas mobileAuth failures read
							// resultDesc.
							notifyResult(resultListener, false, "" + jObj.optString("desc"));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					notifyResult(resultListener, false, "");
				}
			}
		});
	}
	
}
