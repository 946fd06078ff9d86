/*
 * Sends a phone-number change to the API client, adding the stored current uid and user token to
 * the caller's phone, password, code and user id.
 */
package com.pa.health.usercenter.modifyphone;

import android.content.Context;

import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.health.sp.AppPrefs;
import com.cylevo.callback.BaseCallback;

public class BindPhoneRequestImpl implements BindPhoneContract.BindPhoneRequest{

    private final InsuranceApi client;

    public BindPhoneRequestImpl(Context context) {
        client = ApiClientFactory.get(context);
    }



    @Override
    public void bindPhone(String phone, String pwd, String code, String UserId, BaseCallback callback) {
        // The uid and token are read from AppPrefs on every call, so a change of login takes
        // effect without rebuilding this object.
        client.changePhoneNo(AppPrefs.getCurrentUid(), phone, pwd, code, UserId, AppPrefs.getCurrentUserToken(), callback);
    }
}
