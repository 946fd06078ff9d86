/*
 * Sends club membership requests through an InsuranceApi client. Each call attaches the uid and
 * token that AppPrefs holds at the moment of the call, so callers pass only the member details and
 * a callback.
 */
package com.health.task;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class ClubModelImpl implements HealthTaskContract.ClubModel {
    /**
     * Created once in the constructor and reused for both requests.
     */
    private InsuranceApi api;

    public ClubModelImpl(Context context) {
        api = ApiClientFactory.create(context);
    }

    @Override
    public void joinClub(String platformMemberId, String mobilePhoneNo, String customerName,String openId,BaseCallback callback) {
        api.joinHelloRunClub(AppPrefs.getCurrentUid(), platformMemberId, mobilePhoneNo, customerName,openId, AppPrefs.getCurrentUserToken(), callback);
    }
    @Override
    public void fetchMemberContract(BaseCallback callback) {
        api.determineHelloRunUserInfo(AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(), callback);
    }

}
