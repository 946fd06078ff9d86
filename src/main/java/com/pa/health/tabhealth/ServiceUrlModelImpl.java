/*
 * Model that hands ServiceUrlApi.class to BaseApiClient and forwards each fetchServiceURL call
 * unchanged to that client's mServiceApi, returning the Flowable without subscribing to it.
 */
package com.pa.health.tabhealth;

import com.base.mvp.BaseApiClient;
import com.pa.health.bean.ServiceURLBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class ServiceUrlModelImpl extends BaseApiClient<ServiceUrlApi> implements ServiceUrlContract.ServiceUrlModel{

    public ServiceUrlModelImpl(){
        super(ServiceUrlApi.class);
    }

    @Override
    public Flowable<TopResponse<ServiceURLBean>> fetchServiceURL(String type) {
        return mServiceApi.fetchServiceURL(type);
    }
}
