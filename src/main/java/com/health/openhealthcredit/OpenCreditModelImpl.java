package com.health.openhealthcredit;

import com.base.mvp.BaseApiClient;
import com.health.api.CreditApi;
import com.health.bean.OpenCreditBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.d_2;

/**
 * Model backed by CreditApi; mServiceApi comes from BaseApiClient.
 */
public class OpenCreditModelImpl extends BaseApiClient<CreditApi> implements OpenCreditContract.OpenCreditModel {


    OpenCreditModelImpl() {
        super(CreditApi.class);
    }


    @Override
    public d_2<TopResponse<OpenCreditBean>> requestOpenCredit(String mobilePhone) {
        // Both requests send the fixed channel value "SPARTA", so change them together.
        return mServiceApi.joinHelloRunClubByChannel(mobilePhone,"SPARTA");
    }

    @Override
    public d_2<TopResponse<OpenCreditBean>> requestOpenCreditSubmit(String mobilePhone,String vplusNo,String idNo) {
        return mServiceApi.joinHelloRunClub(mobilePhone,vplusNo,idNo,"SPARTA");
    }
}
