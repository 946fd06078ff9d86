/*
 * Supplies the network calls for the health-bag screen by delegating to the mServiceApi instance
 * of ClaimApi held by BaseApiClient. Each method returns the service's Flowable unchanged and
 * leaves subscription to the presenter.
 */
package com.pa.health.comp.service.claimlist.claimshealthbag;

import com.base.mvp.BaseApiClient;
import com.pa.health.comp.service.api.ClaimApi;
import com.pa.health.lib.common.bean.ClaimDialogContent;
import com.pa.health.lib.common.bean.HealthQbUrlInfo;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import okhttp3.FormBody;

public class ClaimsHealthBagModelImpl extends BaseApiClient<ClaimApi> implements ClaimsHealthBagContract.ClaimsHealthBagModel {
    public ClaimsHealthBagModelImpl() {
        super(ClaimApi.class);
    }

    @Override
    public Flowable<TopResponse<ClaimDialogContent>> fetchIdentificationReminder() {
        // The request sends an empty form body, with no parameters added.
        FormBody formBody = new FormBody.Builder().build();
        return mServiceApi.getIdentificationReminder(formBody);
    }

    @Override
    public Flowable<TopResponse<HealthQbUrlInfo>> fetchWalletUrl(String userId, String claimNo, String insNo) {
        return mServiceApi.getWalletUrl(userId, claimNo, insNo);
    }

}
