/*
 * Repository that performs the credit check request through BaseApiClient, built on the
 * HealthCreditCheckApi interface.
 */
package com.health.credit.onekeyopen.healthcheck;

import com.base.mvp.BaseApiClient;
import com.health.bean.HealthCreditOpenCheckBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import okhttp3.FormBody;

public class HealthCreditCheckModelImpl extends BaseApiClient<HealthCreditCheckApi> implements HealthCreditCheckContract.HealthCreditCheckRepository{

    public HealthCreditCheckModelImpl() {
        super(HealthCreditCheckApi.class);
    }

    @Override
    public Flowable<TopResponse<HealthCreditOpenCheckBean>> fetchCheck() {
        // The form body has no fields, so the POST carries an empty body; the request itself is
        // made once the presenter subscribes to the returned Flowable.
        FormBody.Builder builder = new FormBody.Builder();
        FormBody requestBody = builder.build();
        return  mServiceApi.judgeHealthPagePopup(requestBody);
    }
}
