/*
 * Provides the redeem-code model by delegating to the RedeemCodeApi service set up by
 * BaseApiClient.
 */
package com.pa.health.insurance.present.redeemcode;

import com.base.mvp.BaseApiClient;
import com.pa.health.lib.common.bean.RedeemCodeBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

/**
 * 兑换券
 *
 */
public class RedeemCodeModelImpl extends BaseApiClient<RedeemCodeApi>
    implements RedeemCodeContract.RedeemCodeModel {

    public RedeemCodeModelImpl() {
        super(RedeemCodeApi.class);
    }

    @Override
    public Flowable<TopResponse<RedeemCodeBean>> requestExchange(String code) {
        // Returns the Retrofit Flowable without subscribing, so nothing is sent until the
        // presenter subscribes.
        return mServiceApi.convertCard(code);
    }
}
