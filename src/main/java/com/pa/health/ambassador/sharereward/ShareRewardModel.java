/*
 * Issues the two share-reward requests, one for the prize-home data and one for a page of hot
 * shareable products. Each request goes through its own InsuranceApi client and sends the stored
 * account id and access token.
 */
package com.pa.health.ambassador.sharereward;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

/**
 * 分享有奖数据请求
 */
public class ShareRewardModel implements ShareRewardContract.Model {
    private InsuranceApi prizeHomeApi;
    private InsuranceApi hotProductApi;

    public ShareRewardModel(Context context) {
        prizeHomeApi = ApiClientFactory.create(context);
        hotProductApi = ApiClientFactory.create(context);
    }

    @Override
    public void requestPrizeHome(BaseCallback callback) {
        // The account id and token are read from AppPrefs on every call rather than kept in the
        // model.
        prizeHomeApi.queryUserPrizeHome(
                AppPrefs.getAccountId(),
                AppPrefs.getAccessToken(), callback);
    }

    @Override
    public void requestHotProducts(int page, BaseCallback callback) {
        // The page number is passed on as given; the presenter starts at 1 and raises it after
        // each full page.
        hotProductApi.queryHotShareProducts(page,
                AppPrefs.getAccountId(),
                AppPrefs.getAccessToken(), callback);
    }
}
