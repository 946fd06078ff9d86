/*
 * unbindPhone is implemented with the client's commonCheckSmsCode call, which sends the stored
 * current uid and user token along with the code and ticket.
 */
package com.pa.health.usercenter.modifyphone;

import android.content.Context;

import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.health.sp.AppPrefs;
import com.cylevo.callback.BaseCallback;

public class UnbindPhoneRequestImpl implements UnbindPhoneContract.UnbindPhoneRequest{

    private final InsuranceApi client;

    public UnbindPhoneRequestImpl(Context context) {
        client = ApiClientFactory.get(context);
    }



    @Override
    public void unbindPhone(String code, String ticket, BaseCallback callback) {
        client.commonCheckSmsCode(AppPrefs.getCurrentUid(), code, ticket,  AppPrefs.getCurrentUserToken(), callback);
    }
}
