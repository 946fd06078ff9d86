// Stand-in for the China Mobile one-key log-in SDK, which no registry serves: one-key log-in is not
// available here (no carrier network), so every token request answers a failure without a token and
// the app falls back to the SMS log-in.
package com.cmic.sso.sdk.auth;

import android.content.Context;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthnHelper {
    private static final AuthnHelper INSTANCE = new AuthnHelper();
    private static final String CODE_UNAVAILABLE = "1";
    private static final String DESC_UNAVAILABLE = "one-key log-in not available";

    public static AuthnHelper getInstance(Context context) {
        return INSTANCE;
    }

    public JSONObject getNetworkType(Context context) {
        return json("operatortype", "0", "networktype", "0");
    }

    public void loginAuth(String appId, String appKey, TokenListener listener) {
        listener.onGetTokenComplete(failure());
    }

    public void mobileAuth(String appId, String appKey, TokenListener listener) {
        listener.onGetTokenComplete(failure());
    }

    private static JSONObject failure() {
        return json("resultCode", CODE_UNAVAILABLE, "desc", DESC_UNAVAILABLE, "resultDesc", DESC_UNAVAILABLE);
    }

    private static JSONObject json(String... keyValues) {
        JSONObject object = new JSONObject();
        try {
            for (int i = 0; i < keyValues.length; i += 2) {
                object.put(keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException ignored) {
        }
        return object;
    }
}
