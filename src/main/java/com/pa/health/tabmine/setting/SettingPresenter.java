/*
 * Casts the given context to ViewContract, which throws if the context does not implement it, and
 * builds a SettingProvider from the same context.
 */
package com.pa.health.tabmine.setting;

import android.content.Context;

public class SettingPresenter implements SettingContracts.PresenterContract {
    private SettingContracts.ViewContract view;
    private SettingContracts.ProviderContract providerContract;

    public SettingPresenter(Context context) {
        view = (SettingContracts.ViewContract) context;
        providerContract = new SettingProvider(context);
    }
}
