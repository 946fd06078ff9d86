/*
 * Model that hands share-info requests straight to the Retrofit service held by BaseApiClient for
 * ShareInfoApi.
 */
package com.pa.health.insurance.payment.active618;

import com.base.mvp.BaseApiClient;
import com.pa.health.lib.common.bean.ShareInfoBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class ShareInfoModelImpl extends BaseApiClient<ShareInfoApi> implements ShareInfoContract.ShareInfoModel {

    public ShareInfoModelImpl(){
        // The interface class goes to the base client, whose mServiceApi field is what
        // requestShareInfo calls.
        super(ShareInfoApi.class);
    }

    @Override
    public Flowable<TopResponse<ShareInfoBean>> requestShareInfo(String orderNo, String orderType) {
        return mServiceApi.getShareInfo(orderNo, orderType);
    }
}
