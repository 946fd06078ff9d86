/*
 * Fetches the identities bound to the signed-in user by calling InsuranceApi with the uid and
 * token read from AppPrefs at call time, and hands the reply to the caller's callback.
 */
package com.pa.health.usercenter.perinfo;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

/**
 * model层已绑定身份
 */
public class IdentityModelImpl implements PerInforContract.IdentityModel {
    private InsuranceApi client;
    public IdentityModelImpl(Context context) {
        client = new InsuranceApi(context);
    }

    @Override
    public void requestBoundIdentity(BaseCallback callback) {
        client.queryBoundIdentity(AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(),
                AppPrefs.getCurrentUserToken(), callback);
    }
}
