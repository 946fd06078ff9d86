package com.pa.health.ambassador.bankcardno;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

/**
 * This class is an implementation for BankCardDataSource. It provides functionality for getting the bank list and the
 * bank province list.
 * The class contains an instance variable client of type InsuranceApi, which is used to make API calls to retrieve the
 * required data.
 * The constructor BankCardRemoteSource(Context context) initializes the client instance variable using the ApiClientFactory
 * class.
 * The loadBankCard(BaseCallback callback) method calls the getBankCard(userId, token, callback) method of the client
 * instance variable to retrieve the bank list and pass it to the callback.
 * The loadBankCardList(BaseCallback callback) method calls the getBankCardList(userId, token, callback) method of the
 * client instance variable to retrieve the bank province list and pass it to the callback.
 */
public class BankCardRemoteSource implements BankCardDataSource{
    private final InsuranceApi client;

    /**
     * One client per source, created from the given context.
     */
    public BankCardRemoteSource(Context context) {
        this.client = ApiClientFactory.create(context);
    }

    @Override
    public void loadBankCard(BaseCallback callback) {
        // User id and token are read from AppPrefs on every call, so each request uses whoever is
        // signed in at call time, not at construction.
        client.queryClaimsBankList(AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(), callback);
    }

    @Override
    public void loadBankCardList(BaseCallback callback) {
        client.queryClaimsBankProvince(AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(), callback);
    }
}
