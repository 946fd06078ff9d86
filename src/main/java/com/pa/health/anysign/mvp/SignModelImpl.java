/*
 * Model that passes each sign request straight to the SignApi proxy in mServiceApi, adding
 * addValidate as the fixed string "1". The presenter subscribes to the Flowables it returns.
 */
package com.pa.health.anysign.mvp;

import com.base.mvp.BaseApiClient;
import com.pa.health.anysign.AnySign;
import com.pa.health.anysign.api.SignApi;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

/**
 * Desc： 电子签名
 */
public class SignModelImpl extends BaseApiClient<SignApi> implements SignContract.SignModel {

    /**
     * Hands SignApi.class to BaseApiClient, which supplies the mServiceApi used below.
     */
    public SignModelImpl() {
        super(SignApi.class);
    }

    @Override
    public Flowable<TopResponse<AnySign>> fetchSignConfig(String claimsType, String customerName) {
        return mServiceApi.fetchSignConstant(claimsType, customerName, "1");
    }

    @Override
    public Flowable<TopResponse<Object>> uploadSignImage(String claimApplyId, String signKey, String pdfKey, String encData, String customerNo, String signType) {
        return mServiceApi.uploadSignImage(claimApplyId, signKey, pdfKey, encData, customerNo, signType, "1");
    }
}
