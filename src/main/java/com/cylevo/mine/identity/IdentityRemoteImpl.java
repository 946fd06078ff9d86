/*
 * Sends the basic identity bind and bound-identity query through InsuranceApi with the stored uid
 * and token. The int and long arguments are turned into strings before sending.
 */
package com.cylevo.mine.identity;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class IdentityRemoteImpl implements IdentityContract.IdentityRemote {
    private InsuranceApi client;

    public IdentityRemoteImpl(Context context) {
        client = new InsuranceApi(context);
    }


    @Override
    public void bindIdentity(int idType, String idCardNo, String realName, int sex, String hasSocialSecurity, String residenceId, long birthday, String birthdayStr, BaseCallback callback) {
        // birthday goes from milliseconds to whole seconds; for example, 2500 becomes "2". The
        // current token also fills the argument after birthdayStr.
        client.bindIdentity(AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(), String.valueOf(idType),
                idCardNo, realName, String.valueOf(sex), hasSocialSecurity, residenceId,String.valueOf(birthday/1000L),
                birthdayStr, AppPrefs.getCurrentUserToken(), callback);
    }

    @Override
    public void fetchBoundIdentity(BaseCallback callback) {
        // The current token is passed in both the second and third positions.
        client.queryBoundIdentity(AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(), AppPrefs.getCurrentUserToken(), callback);
    }

}
