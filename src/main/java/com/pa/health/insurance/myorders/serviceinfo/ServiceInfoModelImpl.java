/*
 * Maps each service query onto an InsuranceApi call built from the given Context, adding the
 * current login from AppPrefs at call time. Both policy queries send the uid and the token. The
 * medical and case-management queries send only the token. cancel releases the API client.
 */
package com.pa.health.insurance.myorders.serviceinfo;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class ServiceInfoModelImpl implements ServiceInfoContract.ServiceInfoModel {

    private InsuranceApi service;

    public ServiceInfoModelImpl(Context context) {
        service = ApiClientFactory.createApi(context);
    }

    @Override
    public void queryPolicyService(String mobile, int type, BaseCallback callback) {
        // The policy query goes to the green-channel endpoint, while the detail query below uses
        // the special-drug endpoint, and both keep the same arguments.
        service.queryGreenChannelServiceInfo(mobile, type, AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(), callback);
    }


    @Override
    public void queryPolicyServiceDetail(String mobile, int type, BaseCallback callback) {
        service.querySpecialDrugServiceInfo(mobile, type, AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(), callback);
    }


    @Override
    public void queryMedicalService(String keyword, String medicalType, BaseCallback callback) {
        // No uid is sent here, only the user token.
        service.checkMedicalServiceAuth(keyword, medicalType, AppPrefs.getCurrentUserToken(), callback);
    }


    @Override
    public void queryCaseManage(String mobile, String serviceID, BaseCallback callback) {
        service.checkCaseManageAuth(mobile, serviceID, AppPrefs.getCurrentUserToken(), callback);
    }


    @Override
    public void cancel() {

        // Guards the release call so that cancel with no API client does nothing.
        if (service != null) {
            service.release();
        }
    }
}
