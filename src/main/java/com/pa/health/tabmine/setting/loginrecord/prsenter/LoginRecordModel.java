/*
 * Serves as the login-record source by handing LoginRecordApi to BaseApiClient. fetchLoginRecord
 * is forwarded to the inherited mServiceApi, so the presenter receives that endpoint's Flowable
 * unchanged.
 */
package com.pa.health.tabmine.setting.loginrecord.prsenter;

import com.base.mvp.BaseApiClient;
import com.pa.health.bean.LoginRecordBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class LoginRecordModel extends BaseApiClient<LoginRecordApi> implements LoginRecordContract.LoginRecordSource {

    public LoginRecordModel() {
        super(LoginRecordApi.class);
    }

    @Override
    public Flowable<TopResponse<LoginRecordBean>> fetchLoginRecord() {
        return mServiceApi.fetchLoginRecord();
    }

}
