package com.pa.health.insurance.autorenewal;

import android.content.Context;

import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.pa.health.insurance.autorenewal.BankCardContract.BankCardRemoteSource;
import com.cylevo.callback.BaseCallback;

/**
 * Forwards each bank card call unchanged to the insurance API client.
 */
public class BankCardRemoteSourceImpl implements BankCardRemoteSource {
    private InsuranceApi client;

    public BankCardRemoteSourceImpl(Context context) {
        // One client is obtained per instance, at construction, from the given context.
        this.client = ApiClientFactory.create(context);
    }

    @Override
    public void queryBankCardList(String str, String str2, BaseCallback baseCallback) {
        this.client.getAutoRenewalAccount(str, str2, baseCallback);
    }

    @Override
    public void updateAutoRenewalAccount(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, BaseCallback baseCallback) {
        this.client.updateAutoRenewalAccount(str, str2, str3, str4, str5, str6, str7, str8, str9, baseCallback);
    }
}
