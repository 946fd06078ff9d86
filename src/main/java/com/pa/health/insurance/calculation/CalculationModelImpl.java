/*
 * Implements the calculation model by forwarding each request to an InsuranceApi client obtained
 * from ApiClientFactory. The current user token is read from AppPrefs at the moment of each call,
 * so a token change applies to the next request. The caller's callback is passed through
 * unchanged.
 */
package com.pa.health.insurance.calculation;

import android.content.Context;

import com.base.mvp.BaseApiClient;
import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

import java.util.LinkedHashMap;

/**
 * The superclass is typed with the InsuranceApi from the insurance api package, while requests go
 * through the other InsuranceApi held in client.
 */
public class CalculationModelImpl extends BaseApiClient<com.pa.health.insurance.api.InsuranceApi> implements CalculationContract.CalculationModel {
    private InsuranceApi client;

    public CalculationModelImpl(Context context) {
        super(com.pa.health.insurance.api.InsuranceApi.class);
        client = ApiClientFactory.getInstance(context);
    }

    @Override
    public void loadPrice(LinkedHashMap<String, Object> params, BaseCallback callback) {
        client.insuranceCalcPrice(params, AppPrefs.getCurrentUserToken(), callback);
    }

    @Override
    public void generatePlan(LinkedHashMap<String, Object> params, BaseCallback callback) {
        client.insuranceCalcGenerate(params, AppPrefs.getCurrentUserToken(), callback);
    }

    @Override
    public void loadInsuranceDuty(String code, BaseCallback baseCallback) {
        client.queryInsuranceDutyMessage(code, AppPrefs.getCurrentUserToken(), baseCallback);
    }
}
