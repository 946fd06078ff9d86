/*
 * Model for the password screen: forwards each request to the LoginApi service held by
 * BaseApiClient, adding the fixed literals "A" and "SPARTA".
 */
package com.pa.health.login.pwdsetting;

import com.base.mvp.BaseApiClient;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.login.api.LoginApi;

import io.reactivex.Flowable;

public class PasswordSettingModelImpl extends BaseApiClient<LoginApi> implements PasswordSettingContract.PasswordSettingModel {

    public PasswordSettingModelImpl() {
        super(LoginApi.class);
    }

    @Override
    public Flowable<TopResponse<Object>> sendUpgradePassword(String phone, String password, String code) {
        return mServiceApi.upgradePassword(phone, password, "A", code, "SPARTA");
    }

    @Override
    public Flowable<TopResponse<Object>> sendRegisterPassword(String phone, String password, String code, String channel) {
        // Argument order differs from the upgrade call: here code comes before "A", while in
        // sendUpgradePassword "A" comes before code.
        return mServiceApi.registerPassword(phone, password, code, "A", channel, "SPARTA");
    }
}
