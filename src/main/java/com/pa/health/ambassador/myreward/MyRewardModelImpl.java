/*
 * Requests the current user's prize summary. Each call reads the user id and token from the app
 * preferences at that moment and passes them to the API client, which reports back through the
 * given callback.
 */
package com.pa.health.ambassador.myreward;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class MyRewardModelImpl implements MyRewardContract.MyRewardModel{

    private InsuranceApi apiService;

    public MyRewardModelImpl(Context context) {
        this.apiService = ApiClientFactory.create(context);
    }

    @Override
    public void requestPrizeInfo(BaseCallback callback) {
        String currentUid = AppPrefs.getCurrentUid();
        String currentUserToken = AppPrefs.getCurrentUserToken();

        apiService.queryPersonSharePrizeInfo(currentUid, currentUserToken, callback);
    }

}
