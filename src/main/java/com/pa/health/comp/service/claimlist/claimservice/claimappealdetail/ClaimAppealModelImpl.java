/*
 * Fetches an appeal detail over the insurance API: each instance creates its own API client from
 * the context and forwards the id, user id, token and callback unchanged.
 */
package com.pa.health.comp.service.claimlist.claimservice.claimappealdetail;

import android.content.Context;

import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class ClaimAppealModelImpl implements ClaimAppealDetailContract.ClaimAppealDetailModel {

    private InsuranceApi api;

    public ClaimAppealModelImpl(Context context) {
        api = ApiClientFactory.create(context);
    }

    @Override
    public void requestDetail(String appealId, String uid, String token, BaseCallback callback) {
        api.queryClaimsAppealDetail(appealId, uid, token, callback);
    }
}
