/*
 * Fetches pre-authorization policy lists by passing the requested type, the current user id and
 * token, and the caller's callback to an API client built once from the context.
 */
package com.pa.health.comp.service.apply.basepre;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class PolicyModelImpl implements PolicyContract.PolicyModel {

    private final InsuranceApi apiClient;

    public PolicyModelImpl(Context context) {
        this.apiClient = ApiClientFactory.create(context);
    }

    @Override
    public void fetchPolicies(String preAuthorizationType, BaseCallback callback) {
        this.apiClient.queryPreAuthorizePolicyList(preAuthorizationType, AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(), callback);
    }

}
