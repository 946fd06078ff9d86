/*
 * Thin adapter that sends an auto-renewal update through an InsuranceApi client. The client is
 * built for the given activity, and the reply arrives only through the supplied callback.
 */
package com.pa.health.insurance.autorenewal;

import android.app.Activity;

import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.bean.UpdateAutoRenewalInfo;
import com.cylevo.callback.BaseCallback;

public class AutoRenewalUpdateRemoteSource {
    private InsuranceApi client;

    /**
     * Each instance builds its own client from ApiClientFactory at construction.
     */
    public AutoRenewalUpdateRemoteSource(Activity activity) {
        this.client = ApiClientFactory.create(activity);
    }

    public void requestAutoRenewalInfo(UpdateAutoRenewalInfo updateAutoRenewalInfo, String identifyType, BaseCallback baseCallback) {
        this.client.updateAutoRenewalInfo(updateAutoRenewalInfo, baseCallback);
    }
}
