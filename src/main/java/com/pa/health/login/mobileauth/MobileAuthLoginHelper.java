/*
 * Runs the operator one-tap login through MobileAuthManager and reports the outcome to a
 * MobileAuthCallback. On the first call in the process, login initializes the SDK with
 * per-operator credentials. For the telecom operator, the credentials depend on the package name.
 * The SDK's boolean-and-string result is turned into onSuccess with a parsed MobileAuthBean, or
 * into onFailure. Both of these are skipped when the callback is null.
 */
package com.pa.health.login.mobileauth;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.cylevo.util.JsonUtil;
import com.pingan.anydoor.yztlogin.mobilesdk.IResultCallbackListener;
import com.pingan.anydoor.yztlogin.mobilesdk.MobileAuthConfig;
import com.pingan.anydoor.yztlogin.mobilesdk.MobileAuthManager;

public class MobileAuthLoginHelper {

    /**
     * Static, so one initialization serves every helper instance. LoginProviderImpl creates a new
     * helper on each login attempt.
     */
    private static boolean initialized = false;

    /**
     * 发起登录请求
     */
    public void login(final Activity activity, final MobileAuthCallback callback) {

        if (activity == null) {
            return;
        }

        // Uses the application context so the SDK does not keep a reference to the activity.
        if (!initialized) {
            initMobileAuth(activity.getApplicationContext());
        }

        MobileAuthManager.mobileLogin(activity, new IResultCallbackListener() {
            @Override
            public void resultCallBack(boolean loginSucess, String loginResult) {
                if (loginSucess) {
                    // A success flag with an empty payload is reported as a failure, because there
                    // is nothing to parse.
                    if (TextUtils.isEmpty(loginResult)) {
                        if (callback != null) {
                            callback.onFailure();
                        }
                    } else {
                        if (callback != null) {
                            // Passes on whatever the parser returns. LoginProviderImpl treats a
                            // null bean as a failed login.
                            callback.onSuccess(JsonUtil.parseObjectSafely(loginResult, MobileAuthBean.class));
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
            }
        });
    }

    private static void initMobileAuth(Context context) {
        // The flag is set before the manager is initialized. If init throws, later calls will
        // still skip initialization.
        initialized = true;
        MobileAuthConfig authConfig = new MobileAuthConfig();
        authConfig.cmccAppId = "YOUR_CMCC_APP_ID";
        authConfig.cmccAppSecret = "YOUR_CMCC_APP_SECRET";
        authConfig.cuccAppId = "YOUR_CUCC_APP_ID";
        authConfig.cuccAppSecret = "YOUR_CUCC_APP_SECRET";

        String appPackage = context.getApplicationContext().getApplicationInfo()
                .packageName;
        // Only the exact package com.pa.health.pushtest gets the test telecom credentials. Any
        // other package, including an empty one, gets the production credentials.
        if(!TextUtils.isEmpty(appPackage)&&appPackage.equals("com.pa.health.pushtest")){
            //测试环境appid appSecret
            authConfig.ctccAppId = "YOUR_CTCC_TEST_APP_ID";
            authConfig.ctccAppSecret = "YOUR_CTCC_TEST_APP_SECRET";
        }else {
            //生产环境appid appSecret
            //CT
            authConfig.ctccAppId = "YOUR_CTCC_APP_ID";
            authConfig.ctccAppSecret = "YOUR_CTCC_APP_SECRET";
        }

        MobileAuthManager.init(context.getApplicationContext(), authConfig);
    }

    /**
     * True only for the exact, case-sensitive string "CT". Null, empty, "ct" or any other value
     * gives false.
     */
    public static boolean isChinaTelecom(String operatorType) {
        return !TextUtils.isEmpty(operatorType) && operatorType.equals("CT");
    }

}
