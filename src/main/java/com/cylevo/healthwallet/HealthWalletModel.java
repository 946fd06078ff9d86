package com.cylevo.healthwallet;

import com.base.mvp.BaseApiClient;
import com.pa.health.lib.common.bean.HealthQbOpenInfo;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class HealthWalletModel extends BaseApiClient<HealthWalletApi> {

    public HealthWalletModel() {
        super(HealthWalletApi.class);
    }

    /**
     * The form has no fields, so the body is empty; the request runs only when the returned
     * Flowable is subscribed.
     */
    public Flowable<TopResponse<HealthQbOpenInfo>> queryAccountInfo() {
        FormBody.Builder params = new FormBody.Builder();
        RequestBody requestBody = params.build();
        return mServiceApi.queryAccountInfo(requestBody);
    }
}
