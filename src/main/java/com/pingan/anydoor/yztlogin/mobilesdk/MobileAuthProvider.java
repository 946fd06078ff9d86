/*
 * Contract for a carrier backend: both calls receive the activity, the detected operator label and
 * that carrier's credentials, and report the outcome through the callback rather than returning
 * it.
 */
package com.pingan.anydoor.yztlogin.mobilesdk;

import android.app.Activity;

public interface MobileAuthProvider {

    void requestAccessToken(Activity activity,
                            String operatorType,
                            String appId,
                            String appSecret,
                            IResultCallbackListener resultCallBack);

    void requestLogin(Activity activity,
                      String operatorType,
                      String appId,
                      String appSecret,
                      IResultCallbackListener resultCallBack);
}
