/*
 * Model side of InsurantListContract that fetches the user's insurant list. It extends
 * BaseApiClient with InsuranceApi.class and calls the inherited mServiceApi. It returns the
 * Flowable untouched, leaving subscription and threading to the caller.
 */
package com.pa.health.insurance.recognizee.presenter2;

import com.pa.health.insurance.api.InsuranceApi;
import com.pa.health.insurance.recognizee.bean.InsurantInfoList;
import com.pa.health.insurance.recognizee.contract.InsurantListContract;
import com.pa.health.lib.common.bean.TopResponse;

import com.base.mvp.BaseApiClient;
import io.reactivex.Flowable;

public class InsurantListPresenter extends BaseApiClient<InsuranceApi> implements InsurantListContract.InsurantListModel {

    public InsurantListPresenter() {
        // Hands InsuranceApi.class to BaseApiClient, the source of the inherited mServiceApi used
        // below.
        super(InsuranceApi.class);
    }

    @Override
    public Flowable<TopResponse<InsurantInfoList>> loadInsurantList() {
        return mServiceApi.getInsurantInfoList();
    }
}
