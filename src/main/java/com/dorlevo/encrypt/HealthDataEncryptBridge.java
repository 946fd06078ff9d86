/*
 * Fetches AES keys for a key code and delivers them decrypted to an EncryptCallback.
 * requestEncryptKey stores the key code and passes it, with the string read from SpartaHandler, to
 * the presenter. The presenter later calls onKeysReceived or onError on this object. Each returned
 * item is decrypted with the RSA public key from EncryptionKeys and put in a map keyed by key
 * code. setCallback must be called before the result arrives, because results that come with no
 * callback set are dropped.
 */
package com.dorlevo.encrypt;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.health.dialog.SharedValues;
import com.health.jni.EncryptionKeys;
import com.cylevo.lib.R;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.AppConfig2;
import com.cylevo.util.ListUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.util.RsaUtils;
import com.cylevo.util.ToastUtil2;
import com.pingan.spartasdk.SpartaHandler;
import com.dorlevo.bean.HealthEncryptKeyDataBean;
import com.dorlevo.encrypt.callback.EncryptCallback;

import java.util.HashMap;
import java.util.Map;

public class HealthDataEncryptBridge implements HealthDataEncryptContract.View2 {

	private Context context;
	private SpartaHandler spartaHandler;
	/**
	 * Key code of the latest request. onKeysReceived compares each returned item against it, so a
	 * second request made before the first result arrives changes which items are decrypted.
	 */
	private String keyCode;
	private EncryptCallback callback;
	/**
	 * Last value read from SpartaHandler. If that read throws, the previous value, or null on the
	 * first call, is sent instead.
	 */
	private String response;
	private HealthDataEncryptContract.Presenter presenter;
	private final String logTag = "HealthDataEncryptBridgeUtil";

	public HealthDataEncryptBridge(Context context) {
		this.context = context;
		// SpartaHandler is built on the application context rather than on the context passed in.
		spartaHandler = new SpartaHandler(this.context.getApplicationContext());
	}

	public void requestEncryptKey(String keyCode) {
		// An empty or null key code returns at once, so the caller gets neither onKeysReady nor
		// onError.
		if (TextUtils.isEmpty(keyCode)) {
			return;
		}
		this.keyCode = keyCode;
		if (spartaHandler != null) {
			try {
				response = spartaHandler.getResponsed();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		presenter.requestEncryptKeys(this.keyCode, response);
	}

	public void destroy() {
		if (presenter != null) {
			presenter.onDestroy();
		}
	}

	@Override
	public void showLoadingView() {

	}

	@Override
	public void hideLoadingView() {

	}

	@Override
	public void onKeysReceived(HealthEncryptKeyDataBean bean) {
		// Results are dropped when the context is an Activity that ActivityUtils reports as not
		// alive.
		if (context instanceof Activity && !ActivityUtils.isAlive(context)) {
			return;
		}
		boolean isDebug = AppConfig2.isDebugBuild();
		if (isDebug) {
			LogUtil.debug(logTag + " JniEncryptUtil", EncryptionKeys.getPublicKey());
			Map<String, String> params = EncryptionKeys.getIvParams();
			LogUtil.debug(logTag + " JniEncryptUtil", params != null ? params.get("ivParameter") : "");
		}
		// Marks whether a result was delivered. If it is still false at the end, the path goes to
		// onError.
		boolean flag = false;
		if (bean != null && !ListUtil.isEmpty(bean.encryptAesKeyList)) {
			Map<String, String> keysMap = new HashMap<>();
			String rsaStr = EncryptionKeys.getPublicKey();
			LogUtil.info(logTag + " rsaStr:" + (TextUtils.isEmpty(rsaStr) ? "empty" : "loaded"));
			// For "all_code", success is set before the loop runs. onKeysReady then fires even if
			// some or all decryptions throw, and failed items are simply missing from the map.
			flag = TextUtils.equals("all_code", keyCode);
			for (HealthEncryptKeyDataBean.HealthEncryptKeyItemBean healthEncryptKeyItemBean : bean.encryptAesKeyList) {
				if (healthEncryptKeyItemBean == null) {
					continue;
				}
				if (TextUtils.equals("all_code", keyCode)) {
					try {
						String data = RsaUtils.decryptString(healthEncryptKeyItemBean.encryptAesKey, rsaStr);
						keysMap.put(healthEncryptKeyItemBean.keyCode, data);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					// For a single key code only the first matching item is used, because the loop
					// breaks after it. The key is put even when decryption threw, and then maps to
					// null.
					if (TextUtils.equals(healthEncryptKeyItemBean.keyCode, keyCode)) {
						String data = null;
						try {
							LogUtil.info(logTag + " aes_key at_first:" + healthEncryptKeyItemBean.encryptAesKey);
							data = RsaUtils.decryptString(healthEncryptKeyItemBean.encryptAesKey, rsaStr);
						} catch (Exception e) {
							e.printStackTrace();
						}
						keysMap.put(healthEncryptKeyItemBean.keyCode, data);
						// For "sports_run", a successful decryption is also stored in
						// SharedValues.text, which RunningUploadClient uses as the AES key for
						// depParkrunData. A failed decryption leaves the previous value in place.
						if (TextUtils.equals("sports_run", keyCode)) {
							if (data != null) {
								SharedValues.text = "" + data;
								if (AppConfig2.isDebugBuild()) {
									ToastUtil2.getInstance().showDuration(SharedValues.text, 1);
								}
							}
							LogUtil.info(logTag + " aes_key at_last:" + (TextUtils.isEmpty(SharedValues.text) ? "empty" : "set"));
						}
						flag = true;
						break;
					}
				}
			}
			if (flag && callback != null) {
				callback.onKeysReady(keysMap);
			}
		}
		// Reached with flag false in three cases: the bean is null, its list is empty, or no item
		// matched a single key code. The message is then a fixed resource string.
		if (!flag) {
			onError(context.getString(R.string.error_net_work_data));
		}
	}

	@Override
	public void onError(String msg) {
		if (context instanceof Activity && !ActivityUtils.isAlive(context)) {
			return;
		}
		if (TextUtils.isEmpty(msg)) {
			msg = context.getString(R.string.tip_network_error);
		}
		if (callback != null) {
			callback.onError(msg);
		}
		if (AppConfig2.isDebugBuild()) {
			ToastUtil2.getInstance().show(msg);
		}
	}

	public void setCallback(EncryptCallback callback) {
		this.callback = callback;
	}

}
