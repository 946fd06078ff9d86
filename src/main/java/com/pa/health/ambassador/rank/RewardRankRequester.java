/*
 * Fetches one page of a user ranking over the insurance API, adding the stored user id and token
 * from AppPrefs to each request. The network callback is adapted so the raw body goes to onSuccess
 * and an API error's message goes to onFailure.
 */
package com.pa.health.ambassador.rank;

import android.content.Context;

import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.health.sp.AppPrefs;
import com.cylevo.callback.BaseCallback;

public class RewardRankRequester implements RewardRankContract.RankRequester {
    private final InsuranceApi client;

    public RewardRankRequester(Context context) {
        client = ApiClientFactory.create(context);
    }

    @Override
    public void requestRank(int pageNo, int claimType, RewardRankContract.RankDataCallback callback) {
        // The uid and token are read at call time, so a change of login applies to the next
        // request.
        client.queryUserRankList(pageNo, claimType, AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(), new RankResponseCallback(callback));
    }

    private static final class RankResponseCallback extends BaseCallback {

        private final RewardRankContract.RankDataCallback callback;

        RankResponseCallback(RewardRankContract.RankDataCallback callback) {
            this.callback = callback;
        }

        @Override
        public void handleBody(String body) {
            // The body is passed on unparsed; the receiver does any decoding.
            callback.onSuccess(body);
        }

        @Override
        public boolean handleError(int errorCode, String message) {
            // The error code is dropped, and only the message reaches the caller.
            callback.onFailure(message);
            return true;
        }
    }
}
