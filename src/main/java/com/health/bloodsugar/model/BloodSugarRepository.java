/*
 * Implements the contract's model by posting a form body with a single taskDevice field to
 * fetchHome.
 */
package com.health.bloodsugar.model;

import com.base.mvp.BaseApiClient;
import com.health.bean.HealthBloodSugarBean;
import com.health.bloodsugar.present.HealthBloodSugarContract;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import okhttp3.FormBody;

public class BloodSugarRepository extends BaseApiClient<BloodSugarApi> implements HealthBloodSugarContract.Model {
    public BloodSugarRepository() {
        super(BloodSugarApi.class);
    }

    @Override
    public Flowable<TopResponse<HealthBloodSugarBean>> requestBloodSugar(boolean useDeviceTwo) {
        // useDeviceTwo true sends taskDevice=2; false sends 3.
        int taskDevice = useDeviceTwo ? 2 : 3;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("taskDevice", taskDevice + "");
        return mServiceApi.fetchHome(builder.build());
    }
}
