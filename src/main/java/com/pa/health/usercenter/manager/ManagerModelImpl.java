/*
 * Sends the manager code and channel to InsuranceApi's agentBindIdentity with the current uid and
 * user token, both read from AppPrefs on each call, and hands the caller's callback through.
 */
package com.pa.health.usercenter.manager;

import android.content.Context;

import com.bradavik.api.InsuranceApi;
import com.health.sp.AppPrefs;
import com.cylevo.callback.BaseCallback;

public class ManagerModelImpl implements ManagerContract.ManagerModel {

    private InsuranceApi client;

    public ManagerModelImpl(Context context) {
        client = new InsuranceApi(context);
    }

    @Override
    public void requestAgent(String code, String channel, BaseCallback callback) {
        client.agentBindIdentity(
                code,
                channel,
                AppPrefs.getCurrentUid(),
                AppPrefs.getCurrentUserToken(),
                callback
        );
    }
}
