/*
 * Routes mobile-number authentication requests to a carrier backend. Credentials live in the
 * shared MobileAuthState config: the credential setters write single fields into it, and initSdks
 * copies a whole config in and starts the telecom and unicom SDKs. The public fetchAccessToken and
 * login check their arguments and run a permission request. Once it is granted, the matching
 * dispatch method detects the SIM's operator through the CMCC helper, then either picks a carrier
 * implementation or reports failure through the callback.
 */
package com.pingan.anydoor.yztlogin.mobilesdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.com.chinatelecom.account.api.CtAuth;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.pingan.anydoor.yztlogin.mobilesdk.carrier.CmccAuthImpl;
import com.pingan.anydoor.yztlogin.mobilesdk.carrier.TelecomAuthImpl;
import com.pingan.anydoor.yztlogin.mobilesdk.carrier.UnicomAuthImpl;
import com.pingan.anydoor.yztlogin.mobilesdk.util.AuthLogger;
import com.pingan.anydoor.yztlogin.mobilesdk.util.PermissionHelper;
import com.unicom.xiaowo.account.shield.UniAccountHelper;

import org.json.JSONObject;

/**
 * 本地账户调用转发
 */
public class MobileAuthDispatcher {

    /**
     * 设置 cmcc 证书
     */
    public static void setCmccCredentials(String appId, String secret) {
        // Writes straight into the shared config object, so later dispatches see the pair without
        // initSdks being called; logging is switched off as a side effect.
        MobileAuthConfig config = MobileAuthState.getInstance().getConfig();
        config.cmccAppId = appId;
        config.cmccAppSecret = secret;
        AuthLogger.setLogEnabled(false);
    }

    /**
     * 设置 cucc 证书
     */
    public static void setCuccCredentials(String appId, String secret) {
        // Unlike setCmccCredentials this leaves logging alone, and it does not initialise the
        // unicom SDK with the new pair.
        MobileAuthConfig config = MobileAuthState.getInstance().getConfig();
        config.cuccAppId = appId;
        config.cuccAppSecret = secret;
    }

    /**
     * 初始化 运营 sdk
     */
    public static void initSdks(Context context, MobileAuthConfig config) {
        // Copies the fields into the existing shared config before the SDK inits, so code holding
        // that object sees the new values; a null config throws here.
        MobileAuthState.getInstance().updateConfig(config);

        // Only the telecom and unicom SDKs are initialised here; the CMCC helper is obtained on
        // demand in getOperatorType.
        CtAuth.getInstance().init(context, config.ctccAppId, config.ctccAppSecret, null);
        UniAccountHelper.getInstance().init(context, config.cuccAppId, config.cuccAppSecret);

        // The enabled flags are set unconditionally, whatever credentials the config carries.
        MobileAuthState.getInstance().setCtccEnabled(true);
        MobileAuthState.getInstance().setCmccEnabled(true);
        MobileAuthState.getInstance().setCuccEnabled(true);
    }

    /**
     * 调用运营 获取本机号的 token
     */
    public static void fetchAccessToken(final Activity activity, final IResultCallbackListener availableCallback) {
        // The activity is checked first so that a non-null callback still hears about the failure;
        // without an activity nothing can be dispatched.
        if (activity == null) {
            if (null != availableCallback) {
                availableCallback.resultCallBack(false, "");
            }
            return;
        }

        // With no callback there is nobody to report to, so the request is dropped silently.
        if (null == availableCallback) {
            return;
        }

        // Dispatch happens only from onGranted; the permission array is empty and 105 is the
        // request code passed along.
        PermissionHelper.requestPermissions(activity, new String[]{}, 105, null,
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted(int requestCode, String[] permissions) {
                        dispatchAccessToken(activity, availableCallback);
                    }
                }, new PermissionHelper.PermissionDeniedListener() {
                });
    }

    /**
     * 调用运营商登录接口
     */
    public static void login(final Activity activity, final IResultCallbackListener availableCallback) {
        // Same guard order as fetchAccessToken: a missing activity is reported as a failure before
        // the callback null check.
        if (activity == null) {
            if (null != availableCallback) {
                availableCallback.resultCallBack(false, "");
            }
            return;
        }

        if (null == availableCallback) {
            return;
        }

        // Mirrors fetchAccessToken, except that onGranted leads to dispatchLogin.
        PermissionHelper.requestPermissions(activity, new String[]{}, 105, null,
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted(int requestCode, String[] permissions) {
                        dispatchLogin(activity, availableCallback);
                    }
                }, new PermissionHelper.PermissionDeniedListener() {
                });
    }

    /**
     * Reads the config at dispatch time, not at request time, so credentials changed while the
     * permission request is pending are picked up. Each branch either hands the callback to a
     * carrier implementation or reports failure directly.
     */
    private static void dispatchAccessToken(final Activity activity, final IResultCallbackListener availableCallback) {
        MobileAuthConfig config = MobileAuthState.getInstance().getConfig();
        AuthLogger.log("get operator type====");
        String openatortype = getOperatorType(activity);
        AuthLogger.logWithTag("", "get operator type==== openatortype=" + openatortype);
        // An operator type that could not be determined ends the request with a failure result.
        if ("".equals(openatortype)) {
            availableCallback.resultCallBack(false, "");
        } else {
            if ("".equals(openatortype)) {
                // Only the CMCC branch requires both id and secret to be non-empty; the telecom
                // and unicom branches pass their credentials on unchecked.
                if (!TextUtils.isEmpty(config.cmccAppId) && !TextUtils.isEmpty(config.cmccAppSecret)) {
                    CmccAuthImpl cmccAuth = new CmccAuthImpl();
                    cmccAuth.requestAccessToken(activity, openatortype, config.cmccAppId, config.cmccAppSecret, availableCallback);
                } else {
                    availableCallback.resultCallBack(false, "");
                }
            } else if ("".equals(openatortype)) {
                TelecomAuthImpl telecomAuth = new TelecomAuthImpl();
                telecomAuth.requestAccessToken(activity, openatortype, config.ctccAppId, config.ctccAppSecret, availableCallback);
            } else if ("".equals(openatortype)) {
                UnicomAuthImpl unicomAuth = new UnicomAuthImpl();
                unicomAuth.requestAccessToken(activity, openatortype, config.cuccAppId, config.cuccAppSecret, availableCallback);
            } else {
                // Any operator label not matched above is reported as a failure.
                availableCallback.resultCallBack(false, "");
            }
        }
    }

    /**
     * 调运营商登录接口
     */
    private static void dispatchLogin(final Activity activity, final IResultCallbackListener availableCallback) {
        // Same routing as dispatchAccessToken, but it calls requestLogin on the chosen carrier
        // implementation; keep both methods' branch order and credential checks in step.
        MobileAuthConfig config = MobileAuthState.getInstance().getConfig();
        AuthLogger.log("get operator type====");
        String openatortype = getOperatorType(activity);
        AuthLogger.logWithTag("", "get operator type==== openatortype=" + openatortype);
        if ("".equals(openatortype)) {
            availableCallback.resultCallBack(false, "");
        } else {
            if ("".equals(openatortype)) {
                if (!TextUtils.isEmpty(config.cmccAppId) && !TextUtils.isEmpty(config.cmccAppSecret)) {
                    CmccAuthImpl cmccAuth = new CmccAuthImpl();
                    cmccAuth.requestLogin(activity, openatortype, config.cmccAppId, config.cmccAppSecret, availableCallback);
                } else {
                    availableCallback.resultCallBack(false, "");
                }
            } else if ("".equals(openatortype)) {
                TelecomAuthImpl telecomAuth = new TelecomAuthImpl();
                telecomAuth.requestLogin(activity, openatortype, config.ctccAppId, config.ctccAppSecret, availableCallback);
            } else if ("".equals(openatortype)) {
                UnicomAuthImpl unicomAuth = new UnicomAuthImpl();
                unicomAuth.requestLogin(activity, openatortype, config.cuccAppId, config.cuccAppSecret, availableCallback);
            } else {
                availableCallback.resultCallBack(false, "");
            }
        }
    }

    /**
     * Asks the CMCC helper for network info as JSON and maps the numeric operatortype code (1, 2,
     * 3, anything else to the default) to a label. Example: operatortype "2" with networktype "1"
     * takes case 2, while a missing or non-numeric field, or a null JSON object, throws inside the
     * try and lands in the catch.
     */
    private static String getOperatorType(Context context) {
        AuthnHelper mAuthnHelper = AuthnHelper.getInstance(context.getApplicationContext());
        JSONObject jsonObject = mAuthnHelper.getNetworkType(context);
        AuthLogger.logWithTag("", "get operator type==== jsonObject=" + jsonObject);
        String operatortype = "";
        try {
            int temp = Integer.parseInt(jsonObject.optString("operatortype"));
            // Parsed only to reject malformed responses
            Integer.parseInt(jsonObject.optString("networktype"));
            switch (temp) {
                case 1:
                    operatortype = "";
                    break;
                case 2:
                    operatortype = "";
                    break;
                case 3:
                    operatortype = "";
                    break;
                default:
                    operatortype = "";
                    break;
            }
        } catch (Exception e) {
            operatortype = "";
        }
        return operatortype;

    }

}
