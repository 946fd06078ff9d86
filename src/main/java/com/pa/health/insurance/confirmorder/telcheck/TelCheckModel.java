/*
 * Sends the submit request for the no-call-record check through the `InsuranceApi` service.
 * `BaseApiClient` supplies it as `mServiceApi`.
 */
package com.pa.health.insurance.confirmorder.telcheck;

import com.alibaba.fastjson.JSONObject;
import com.base.mvp.BaseApiClient;
import com.pa.health.insurance.api.InsuranceApi;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

/**
 * Describe: 无通话
 * <p>
 */
public class TelCheckModel extends BaseApiClient<InsuranceApi> implements TelCheckContract.Model {

    public TelCheckModel() {
        super(InsuranceApi.class);
    }

    @Override
    public Flowable<TopResponse<JSONObject>> requestUploadPhoto(String imagePath) {
        // No work happens here; the request runs once the presenter's `subscribe` takes the
        // returned `Flowable`.
        return mServiceApi.uploadUserPhotoImg(imagePath);
    }

}
