/*
 * Wraps the insurance API client for the reward screen; each request sends the user id and token
 * read from AppPrefs at call time and hands the caller's callback straight to the API, so parsing
 * and error handling are left to that callback.
 */
package com.brivinor.updownlevel;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

/**
 * 领奖仓库
 */
public class RewardRepositoryImpl implements UpDownLevelContract.RewardRepository {

    private InsuranceApi api;
    public RewardRepositoryImpl(Context context) {
        // The client is created once per repository and reused for all three requests.
        api = ApiClientFactory.create(context);
    }

    @Override
    public void queryRewardInfo(BaseCallback baseCallback) {
        api.queryVitalityUserRewardInfo(AppPrefs.getUserId(),
                AppPrefs.getToken(),
                baseCallback);
    }

    @Override
    public void queryLeftCount(BaseCallback baseCallback) {
        api.queryVitalityLeftRewardCount(AppPrefs.getUserId(),
                AppPrefs.getToken(),
                baseCallback);
    }

    @Override
    public void giveUpReward(BaseCallback baseCallback) {
        api.giveUpVitalityReward(AppPrefs.getUserId(),
                AppPrefs.getToken(),
                baseCallback);
    }

}
