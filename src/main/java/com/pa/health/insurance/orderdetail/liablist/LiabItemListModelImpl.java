/*
 * Sends the liability item list query through an InsuranceApi client built once from the context.
 * Each call adds the current user token, read from AppPrefs at call time, and leaves the result to
 * the callback.
 */
package com.pa.health.insurance.orderdetail.liablist;

import android.content.Context;

import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.health.sp.AppPrefs;
import com.cylevo.callback.BaseCallback;

public class LiabItemListModelImpl implements LiabItemListContract.LiabItemListModel {

    private final InsuranceApi apiService;

    public LiabItemListModelImpl(Context context) {
        apiService = ApiClientFactory.create(context);
    }

    @Override
    public void requestLiabItemList(String subPolicyNo, String customerNo, int groupFlag, BaseCallback callback) {
        apiService.queryLiabItemList(subPolicyNo, customerNo, groupFlag, AppPrefs.getCurrentUserToken(), callback);
    }
}
