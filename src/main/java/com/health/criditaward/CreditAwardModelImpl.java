/*
 * Fetches the credit award detail by passing all four arguments unchanged to getCreditAwardDetail
 * on the inherited mServiceApi. The constructor hands CreditApi.class to BaseApiClient.
 */
package com.health.criditaward;

import com.base.mvp.BaseApiClient;
import com.health.api.CreditApi;
import com.health.bean.CreditAwardDetailBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

/**
 * 健康尊享礼   -----   model
 */
public class CreditAwardModelImpl extends BaseApiClient<CreditApi> implements CreditAwardContract.CreditAwardModel {


    public CreditAwardModelImpl() {
        super(CreditApi.class);
    }

    @Override
    public Flowable<TopResponse<CreditAwardDetailBean>> loadCreditAwardDetail(String insuredNo, String regionCode, String appVersionCode, String channel) {
        return mServiceApi.getCreditAwardDetail(insuredNo, regionCode, appVersionCode, channel);
    }
}
