/*
 * Supplies the redeem-code network call: the superclass is given the CouponExchangeApi interface
 * type, and requestRedeemCode passes the code unchanged to that API's exchangeCoupon call and
 * returns its stream to the presenter.
 */
package com.pa.health.usercenter.integralmall.couponlist.redeemcode;

import com.base.mvp.BaseApiClient;
import com.pa.health.lib.common.bean.RedeemCodeBean;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.usercenter.api.CouponExchangeApi;

import io.reactivex.Flowable;

public class RedeemCodeModelImpl extends BaseApiClient<CouponExchangeApi> implements RedeemCodeContract.RedeemCodeModel{


    public RedeemCodeModelImpl() {
        super(CouponExchangeApi.class);
    }

    @Override
    public Flowable<TopResponse<RedeemCodeBean>> requestRedeemCode(String code) {
        return mServiceApi.exchangeCoupon(code);
    }
}
