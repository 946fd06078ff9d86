// Stand-in for the China Telecom one-key log-in SDK, which no registry serves: one-key log-in is not
// available here, so the pre-log-in answers a non-zero result and the app falls back to the SMS log-in.
// The callers pass null for the optional settings objects.
package cn.com.chinatelecom.account.api;

import android.content.Context;

public class CtAuth {
    private static final CtAuth INSTANCE = new CtAuth();
    private static final String UNAVAILABLE = "{\"result\":-1,\"msg\":\"one-key log-in not available\"}";

    public static CtAuth getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String appSecret, Object settings) {
    }

    public void requestPreLogin(Object settings, ResultListener listener) {
        listener.onResult(UNAVAILABLE);
    }
}
