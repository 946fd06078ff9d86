/*
 * Supplies cards by calling the claim API's patient-card search for a uid. The base client is
 * built for ClaimApi and provides mServiceApi, and the Flowable is returned as is for the caller
 * to subscribe to.
 */
package com.pa.health.comp.service.membercard;

import com.base.mvp.BaseApiClient;
import com.pa.health.comp.service.api.ClaimApi;
import com.pa.health.comp.service.bean.VisitingCardWrapper;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class VisitingCardModelImpl extends BaseApiClient<ClaimApi> implements VisitingCardContract.VisitingCardModel {

    public VisitingCardModelImpl() {
        super(ClaimApi.class);
    }

    @Override
    public Flowable<TopResponse<VisitingCardWrapper>> fetchVisitingCards(String uid) {
        return mServiceApi.searchPatientCards(uid);
    }
}
