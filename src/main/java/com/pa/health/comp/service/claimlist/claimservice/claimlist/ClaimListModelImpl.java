/*
 * Sends the claim-appeal list request through an InsuranceApi that the constructor makes once from
 * the context.
 */
package com.pa.health.comp.service.claimlist.claimservice.claimlist;

import android.content.Context;

import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.health.sp.AppPrefs;
import com.cylevo.callback.BaseCallback;

public class ClaimListModelImpl implements ClaimListContract.ClaimListModel2 {

    private final InsuranceApi api;

    public ClaimListModelImpl(Context context) {
        api = ApiClientFactory.create(context);
    }

    @Override
    public void requestClaimList(String docuno,BaseCallback t) {
        // The user id is read from AppPrefs on every call, so each request carries the id stored
        // at that moment, together with the document number and the callback.
        api.queryClaimsAppeals(docuno, AppPrefs.getUserId(),t);
    }
}
