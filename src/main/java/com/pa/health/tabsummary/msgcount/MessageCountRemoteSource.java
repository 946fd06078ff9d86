/*
 * Sends the new-message check through InsuranceApi, passing the caller's callback straight
 * through.
 */
package com.pa.health.tabsummary.msgcount;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.pa.health.tabsummary.msgcount.MessageCountContract.MessageCountDataSource;
import com.cylevo.callback.BaseCallback;

public class MessageCountRemoteSource implements MessageCountDataSource {

    private InsuranceApi api;

    public MessageCountRemoteSource(Context context) {
        api = ApiClientFactory.create(context);
    }

    @Override
    public void fetchCount(BaseCallback callback) {
        // User id and token are read on each call, so they reflect whoever is logged in at that
        // moment.
        api.checkNewMsg(AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(), callback);
    }
}
