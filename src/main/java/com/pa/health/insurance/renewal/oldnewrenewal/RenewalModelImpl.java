/*
 * Supplies renewal info by calling the RenewalApi service held by BaseApiClient, picking one of
 * two endpoints by the standard flag.
 */
package com.pa.health.insurance.renewal.oldnewrenewal;

import com.base.mvp.BaseApiClient;
import com.pa.health.insurance.bean.StandardNewRenewalInfo;
import com.pa.health.insurance.renewal.newrenewal.api.RenewalApi;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class RenewalModelImpl extends BaseApiClient<RenewalApi> implements RenewalContract.RenewalModel {
    public RenewalModelImpl() {
        super(RenewalApi.class);
    }

    @Override
    public Flowable<TopResponse<StandardNewRenewalInfo>> getRenewalInfo(String policyNo, String insurantId, boolean isStandard) {

        // true routes to getRenewalInfoStandard and false to getRenewalInfo; both take the same
        // two ids, and the Flowable is returned as is with no threading or error handling added
        // here.
        if(isStandard){
            return mServiceApi.getRenewalInfoStandard(policyNo,insurantId);
        }else {
            return mServiceApi.getRenewalInfo(policyNo,insurantId);
        }
    }
}
