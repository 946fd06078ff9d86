/*
 * Serves department lists to DepartmentPresenterImpl by forwarding each request's tag and callback
 * to an API client built once from the context.
 */
package com.pa.health.comp.service.apply.basepre;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class DepartmentModelImpl implements SelectedDepartmentContract.DepartmentModel {

    private final InsuranceApi apiClient;

    public DepartmentModelImpl(Context context) {
        this.apiClient = ApiClientFactory.create(context);
    }

    @Override
    public void fetchDepartments(int tag, BaseCallback callback) {
        // The user token is read from AppPrefs on every call rather than stored, so a token change
        // between calls is picked up.
        this.apiClient.queryHospitalDeptList(tag, AppPrefs.getCurrentUserToken(), callback);
    }

}
