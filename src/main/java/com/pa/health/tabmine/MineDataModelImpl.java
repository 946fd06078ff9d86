/*
 * Loads the user's policy number by calling queryMyPolicyNumber with the uid and token read from
 * AppPrefs on each call, and reports the result through the supplied callback.
 */
package com.pa.health.tabmine;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class MineDataModelImpl implements MineContract.MineDataModel {

    private InsuranceApi client;

    public MineDataModelImpl(Context context) {
        client = new InsuranceApi(context);
    }

    @Override
    public void loadMineData(BaseCallback callback) {
        client.queryMyPolicyNumber(AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(), callback);
    }

}
