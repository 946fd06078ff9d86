/*
 * Fetches one appointment or direct-pay detail through InsuranceApi, placing the caller's vipType
 * and ttnNo between the current user id and token from AppPrefs and passing the callback through
 * unchanged.
 */
package com.pa.health.comp.service.record.appointmentdetail;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class ServiceDetailModelImpl implements ServiceDetailContract.ServiceDetailModel {
    private InsuranceApi apiService;

    public ServiceDetailModelImpl(Context context) {
        apiService = ApiClientFactory.create(context);
    }

    @Override
    public void loadServiceDetail(int vipType, String ttnNo, BaseCallback baseCallback) {
        apiService.queryAppointOrDirectPayDetail(AppPrefs.getCurrentUid(), vipType, ttnNo, AppPrefs.getCurrentUserToken(), baseCallback);
    }
}
