/*
 * Forwards the bound card query, with its three identifiers in order, to an InsuranceApi client
 * created from the given Context. The reply comes back only through the BaseCallback.
 */
package com.pa.health.insurance.autorenewal;

import android.content.Context;

import com.bradavik.api.ApiClientFactory;
import com.pa.health.insurance.autorenewal.BindCardContract.BindCardRemoteApi;
import com.cylevo.callback.BaseCallback;

public class BindCardRemoteSourceImpl implements BindCardRemoteApi {
    private com.bradavik.api.InsuranceApi client;

    public BindCardRemoteSourceImpl(Context context) {
        this.client = ApiClientFactory.create(context);
    }

    @Override
    public void queryBindCardInfo(String iboPlanNo, String policyNo, String certNo, BaseCallback baseCallback) {
        this.client.queryBindCardInfo(iboPlanNo, policyNo, certNo, baseCallback);
    }
}
