/*
 * Implements the empty model interface by building an InsuranceApi client from the given Context
 * in the constructor and keeping it in a field; no other members exist.
 */
package com.pa.health.insurance.renewal.newrenewal.autorenewal;

import android.content.Context;

import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;

public class AutoRenewalModelImpl implements AutoRenewalContract.AutoRenewalModel {
    private InsuranceApi client;

    public AutoRenewalModelImpl(Context context) {
        this.client = ApiClientFactory.create(context);
    }
}
