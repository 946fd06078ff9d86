/*
 * Data source for the launch view. It runs the insurance API's launch-view query for the current
 * user and reports through the given callback.
 */
package com.pa.health.tabsummary.launchview;

import android.content.Context;

import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;
import com.health.sp.AppPrefs;

public class LaunchViewStore implements LaunchViewCallbacks.DataCallback
{
    public InsuranceApi store;

    public LaunchViewStore(Context context)
    {
        store = ApiClientFactory.getApi(context);
    }

    @Override
    public void onResult(BaseCallback callback)
    {
        // The user id and token are read from preferences on each call, so each request uses
        // whichever user is current at that moment.
        store.queryLaunchView(AppPrefs.getCurrentUid(),
                AppPrefs.getCurrentUserToken(),
                callback);
    }
}
