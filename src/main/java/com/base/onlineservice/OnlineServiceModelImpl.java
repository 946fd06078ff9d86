/*
 * Model that forwards each call, with arguments in the same order, to the Retrofit service that
 * BaseApiClient holds as mServiceApi.
 */
package com.base.onlineservice;

import com.base.mvp.BaseApiClient;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class OnlineServiceModelImpl extends BaseApiClient<OnlineServiceApi> implements OnlineServiceContract.OnlineServiceModel {

    /**
     * Hands the API interface class to BaseApiClient, which supplies mServiceApi.
     */
    public OnlineServiceModelImpl() {
        super(OnlineServiceApi.class);
    }

    @Override
    public Flowable<TopResponse<UBean>> fetchChannel(String first, String second, String third) {
        return mServiceApi.fetchChannel(first, second, third);
    }

    @Override
    public Flowable<TopResponse<OnlineServiceInfo>> fetchServiceInfo(String label1, String label, String second, String type, String type1) {
        return mServiceApi.fetchServiceInfo(label1, label, second, type, type1);
    }
}
