/*
 * Fetches the user's rank basic info through an InsuranceApi client built from the context,
 * sending the stored account id and access token with each call.
 */
package com.pa.health.ambassador.rank;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class RankInfoModel implements RankContract.Model {

    private InsuranceApi api;

    public RankInfoModel(Context context) {
        api = ApiClientFactory.create(context);
    }

    @Override
    public void requestUserRankInfo(BaseCallback callback) {
        // The model does not cache the account id and token; it reads them from AppPrefs each time
        // a request is made.
        api.queryUserRankListBasicInfo(
                AppPrefs.getAccountId(),
                AppPrefs.getAccessToken(),
                callback);
    }
}
