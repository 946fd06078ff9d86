/*
 * Account model backed by InsuranceApi clients; both loads read the current uid and user token
 * from AppPrefs at call time and pass them along with the caller's callback, so results arrive
 * through that callback rather than as a return value.
 */
package com.pa.health.tabmine;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class MineAccountModelImpl implements MineContract.MineAccountModel {

    private InsuranceApi walletClient, accountClient, policyClient;

    public MineAccountModelImpl(Context context) {
        accountClient = new InsuranceApi(context);
        walletClient = new InsuranceApi(context);
        policyClient = new InsuranceApi(context);
    }

    @Override
    public void loadAccountWithKey(String key, BaseCallback callback) {
        accountClient.checkIdentityInfo(key, AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(), callback);
    }

    @Override
    public void loadAccount(BaseCallback callback) {
        accountClient.queryIdentificationReminder(AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(), callback);
    }
}
