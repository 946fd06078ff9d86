/*
 * Supplies stay-remind data by passing the three request arguments unchanged to
 * getRenewalStayRemind on mServiceApi. That field belongs to the base client, which this
 * constructor gives InsuranceApi.class.
 */
package com.pa.health.insurance.renewal.stay;

import com.base.mvp.BaseApiClient;
import com.pa.health.insurance.api.InsuranceApi;
import com.pa.health.insurance.bean.RenewalStayRemindResp;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class RenewalStayRemindModelImpl extends BaseApiClient<InsuranceApi> implements RenewalStayRemindContract.Model {
    public RenewalStayRemindModelImpl() {
        super(InsuranceApi.class);
    }

    @Override
    public Flowable<TopResponse<RenewalStayRemindResp>> fetchStayRemind(String policyNo, String policydId, int renewStatus) {
        return mServiceApi.getRenewalStayRemind(policyNo, policydId, renewStatus);
    }
}
