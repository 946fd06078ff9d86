/*
 * Requests one page of agent policies of the given type from InsuranceApi, adding the current uid
 * and user token read from AppPrefs on each call, and passes the caller's callback through.
 */
package com.pa.health.usercenter.manager.fragment;

import android.content.Context;

import com.bradavik.api.InsuranceApi;
import com.health.sp.AppPrefs;
import com.cylevo.callback.BaseCallback;

public class SalesOrderModelImpl implements SalesOrderContract.SalesOrderModel {

    private InsuranceApi client;

    public SalesOrderModelImpl(Context context) {
        client = new InsuranceApi(context);
    }

    @Override
    public void requestOrders(int pageNo, int type, BaseCallback callback) {
        client.queryAgentPolicyList(
                pageNo,
                type,
                AppPrefs.getCurrentUid(),
                AppPrefs.getCurrentUserToken(),
                callback
        );
    }
}
