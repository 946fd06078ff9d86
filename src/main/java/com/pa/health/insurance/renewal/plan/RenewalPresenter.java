/*
 * Implements the submitter by passing the policy number and id, together with the current user id
 * and token from AppPrefs, to an InsuranceApi query. The query's result goes to the caller's
 * BaseCallback.
 */
package com.pa.health.insurance.renewal.plan;

import android.content.Context;

import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.health.sp.AppPrefs;
import com.cylevo.callback.BaseCallback;

/**
 * 提交信息到后台
 */
public class RenewalPresenter implements RenewalContract.RenewalSubmitter {

    /**
     * 提交的到后台的具体对象
     */
    private InsuranceApi client = null;

    public RenewalPresenter(Context context) {
        client = ApiClientFactory.create(context);
    }


    @Override
    public void submit(String policyNo, String id, BaseCallback callback) {
        // Uid and token are read on every submit, so a login change between calls is picked up
        // without rebuilding the presenter.
        client.queryRenewalInsurantInfoList(policyNo, id,
                AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(),
                callback);
    }
}
