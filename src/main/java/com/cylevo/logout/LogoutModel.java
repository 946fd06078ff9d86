/*
 * Wrapper that forwards logout requests to an InsuranceApi client built from the given context,
 * writing the client id to the debug log first.
 */
package com.cylevo.logout;

import android.content.Context;

import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;
import com.cylevo.util.LogUtil;

public class LogoutModel {

    private static final String TAG = LogoutModel.class.getSimpleName();
    private InsuranceApi client;

    public LogoutModel(Context context) {
        client = new InsuranceApi(context);
    }

    /**
     * The outcome reaches logoutCallback through the client; this method itself returns nothing.
     */
    public void logout(String cid, String phone, String uid, String token, BaseCallback logoutCallback) {
        LogUtil.d(TAG, "logout cid : " + cid);
        client.logout(cid, phone, uid, token, logoutCallback);
    }
}
