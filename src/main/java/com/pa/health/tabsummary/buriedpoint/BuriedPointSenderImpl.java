/*
 * Sends the buried-point switch query through an API client that is created once from the context.
 */
package com.pa.health.tabsummary.buriedpoint;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class BuriedPointSenderImpl implements BuriedPointContract.BuriedPointSender {

    public InsuranceApi tracker;

    public BuriedPointSenderImpl(Context context) {
        tracker = ApiClientFactory.create(context);
    }

    @Override
    public void sendBuriedPoint(BaseCallback baseCallback) {
        // The user token is read from preferences on every send, so a token change after
        // construction is picked up.
        tracker.queryBuriedPointSwitch(AppPrefs.getCurrentUserToken(), baseCallback);
    }
}
