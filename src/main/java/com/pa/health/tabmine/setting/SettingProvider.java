/*
 * Keeps an InsuranceApi client that ApiClientFactory creates from the given context when the
 * provider is built.
 */
package com.pa.health.tabmine.setting;

import android.content.Context;

import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;

public class SettingProvider implements SettingContracts.ProviderContract {
    private final InsuranceApi provider;

    public SettingProvider(Context context) {
        provider = ApiClientFactory.create(context);
    }
}
