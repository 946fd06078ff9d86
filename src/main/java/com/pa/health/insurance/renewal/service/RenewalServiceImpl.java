/*
 * Gets an InsuranceApi from ApiClientFactory using the given context when it is constructed, and
 * keeps it in a field for the service implementation.
 */
package com.pa.health.insurance.renewal.service;

import android.content.Context;

import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;

/**
 *  具体实现服务类
 */

public class RenewalServiceImpl implements RenewalServiceContract.RenewalService {

    private InsuranceApi apiService = null;

    public RenewalServiceImpl(Context context) {
        // Assigned once in the constructor; the field starts as null before this.
        apiService = ApiClientFactory.getInsuranceApi(context);
    }

}
