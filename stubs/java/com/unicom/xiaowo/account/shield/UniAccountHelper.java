// Stand-in for the China Unicom one-key log-in SDK, which no registry serves: one-key log-in is not
// available here, so log-in and number checks answer a failure code ("0" would be success) and the
// app falls back to the SMS log-in.
package com.unicom.xiaowo.account.shield;

import android.content.Context;

public class UniAccountHelper {
    private static final UniAccountHelper INSTANCE = new UniAccountHelper();
    private static final String UNAVAILABLE =
            "{\"resultCode\":\"1\",\"resultMsg\":\"one-key log-in not available\",\"resultData\":\"\"}";

    public static UniAccountHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String appSecret) {
    }

    public void login(int timeoutMillis, ResultListener listener) {
        listener.onResult(UNAVAILABLE);
    }

    public void mobileAuth(int timeoutMillis, ResultListener listener) {
        listener.onResult(UNAVAILABLE);
    }
}
