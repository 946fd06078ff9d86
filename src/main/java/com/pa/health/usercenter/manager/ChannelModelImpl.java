/*
 * Fetches the agent channel list from InsuranceApi and passes the caller's callback through. The
 * user token is read from AppPrefs on each call rather than stored.
 */
package com.pa.health.usercenter.manager;

import android.content.Context;

import com.bradavik.api.InsuranceApi;
import com.health.sp.AppPrefs;
import com.cylevo.callback.BaseCallback;

public class ChannelModelImpl implements ChannelContract.ChannelModel {

    private InsuranceApi client;

    public ChannelModelImpl(Context context) {
        client = new InsuranceApi(context);
    }

    @Override
    public void requestChannels(BaseCallback callback) {
        client.queryAgentChannelList(
                AppPrefs.getCurrentUserToken(),
                callback
        );
    }
}
