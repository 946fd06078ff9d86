/*
 * Model that turns each contract call into a CreditApi request through the service instance
 * inherited from BaseApiClient, which the constructor sets up with CreditApi.class. Both requests
 * pass the fixed channel value SPARTA, and each Flowable is returned as is, with no subscription
 * or schedulers added here.
 */
package com.health.openhealthcredit;

import com.base.mvp.BaseApiClient;
import com.health.api.CreditApi;
import com.health.bean.OpenCreditBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class OpenCreditModelImpl extends BaseApiClient<CreditApi> implements OpenCreditContract.OpenCreditModel {


    OpenCreditModelImpl() {
        super(CreditApi.class);
    }


    @Override
    public Flowable<TopResponse<OpenCreditBean>> requestOpenCredit(String mobilePhone) {
        return mServiceApi.joinHelloRunClubByChannel(mobilePhone,"SPARTA");
    }

    @Override
    public Flowable<TopResponse<OpenCreditBean>> requestOpenCreditSubmit(String mobilePhone,String vplusNo,String idNo) {
        return mServiceApi.joinHelloRunClub(mobilePhone,vplusNo,idNo,"SPARTA");
    }
}
