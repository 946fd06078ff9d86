/*
 * Model for the identity check: passes the id to VerifyApi.verifyIdentity through the service held
 * by BaseApiClient, with the fixed literal "A" as the first argument.
 */
package com.pa.health.login.verifyid;

import com.base.mvp.BaseApiClient;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.login.api.VerifyApi;

import io.reactivex.Flowable;

public class VerifyIdModelImpl extends BaseApiClient<VerifyApi> implements VerifyIdContract.VerifyIdModel {

    public VerifyIdModelImpl() {
        super(VerifyApi.class);
    }

    @Override
    public Flowable<TopResponse<VerifyIdBean>> requestVerifyId(String id) {
        return mServiceApi.verifyIdentity("A", id);
    }
}
