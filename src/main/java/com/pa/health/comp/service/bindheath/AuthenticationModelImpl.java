/*
 * Builds the screen's two requests on BindHealthApi, using the mServiceApi instance from
 * BaseApiClient. The page request sends an empty form body, and the wallet request passes its
 * three strings straight through.
 */
package com.pa.health.comp.service.bindheath;

import com.base.mvp.BaseApiClient;
import com.pa.health.comp.service.bean.ClaimPageInfo;
import com.pa.health.comp.service.bindheath.api.BindHealthApi;
import com.pa.health.lib.common.bean.HealthQbUrlInfo;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * @describe AuthenticationModelImpl
 */
public class AuthenticationModelImpl extends BaseApiClient<BindHealthApi> implements AuthenticationContract.AuthenticationModel {

    public AuthenticationModelImpl() {
        super(BindHealthApi.class);
    }

    @Override
    public Flowable<TopResponse<ClaimPageInfo>> requestIdPage() {
        // The builder gets no fields, so the page request posts an empty form body.
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody requestBody = builder.build();
        return mServiceApi.getClaimPageInfo(requestBody);
    }

    @Override
    public Flowable<TopResponse<HealthQbUrlInfo>> requestWalletUrl(String channel,String payload,String action) {
        // The channel, payload and action go to the API call without being changed.
        return mServiceApi.getWalletUrl(channel,payload,action);
    }
}
