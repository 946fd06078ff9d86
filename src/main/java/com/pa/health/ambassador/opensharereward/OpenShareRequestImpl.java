/*
 * Sends the open-share prize request through the insurance API, reading the current user id and
 * token from preferences on each call so every request uses the latest stored login.
 */
package com.pa.health.ambassador.opensharereward;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class OpenShareRequestImpl implements OpenShareContract.OpenShareRequester {
    private InsuranceApi api;

    public OpenShareRequestImpl(Context context) {
        api = ApiClientFactory.create(context);
    }

    @Override
    public void request(BaseCallback callback) {
        api.openPersonSharePrize(AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(), callback);
    }

}
