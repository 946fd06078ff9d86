/*
 * Backs the address picker's data requests with the InsuranceApi service. The constructor hands
 * InsuranceApi.class to BaseApiClient, which supplies mServiceApi. Each of the three methods
 * passes its arguments unchanged to the service method of the same name and returns that Flowable
 * as is, with no mapping or error handling of its own.
 */
package com.pa.health.insurance.longinsurance.model;

import com.base.mvp.BaseApiClient;
import com.pa.health.insurance.api.InsuranceApi;
import com.pa.health.insurance.longinsurance.bean.CityResp;
import com.pa.health.insurance.longinsurance.bean.CountyResp;
import com.pa.health.insurance.longinsurance.bean.ProvinceResp;
import com.pa.health.insurance.longinsurance.contract.AddressSelectContract;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class AddressSelectModel extends BaseApiClient<InsuranceApi> implements AddressSelectContract.AddressModel {
    public AddressSelectModel() {
        super(InsuranceApi.class);
    }

    @Override
    public Flowable<TopResponse<ProvinceResp>> getProvinces(String flag) {
        return mServiceApi.getProvinces(flag);
    }

    @Override
    public Flowable<TopResponse<CityResp>> getCities(String flag, String provinceCode) {
        return mServiceApi.getCities(flag,provinceCode);
    }

    @Override
    public Flowable<TopResponse<CountyResp>> getCounties(String cityCode) {
        return mServiceApi.getCounties(cityCode);
    }
}
