/*
 * Implements refresh by passing the current user token from AppPrefs to the API client's unbindYzt
 * call; nothing is returned to the caller.
 */
package com.pa.health.usercenter.modifyphone;

import android.content.Context;

import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.health.sp.AppPrefs;

public class SessionRequestImpl implements SessionContract.SessionRequest {

    private final InsuranceApi client;

    public SessionRequestImpl(Context context) {
        client = ApiClientFactory.get(context);
    }

    @Override
    public void refresh() {
        client.unbindYzt(AppPrefs.getCurrentUserToken());
    }
}
