// Stand-in for the China Mobile one-key log-in SDK, which no registry serves: the token answer.
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {
    void onGetTokenComplete(JSONObject result);
}
