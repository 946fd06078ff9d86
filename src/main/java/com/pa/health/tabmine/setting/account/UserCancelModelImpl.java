/*
 * Supplies the cancellation check stream by delegating to the UserCancelApi service.
 */
package com.pa.health.tabmine.setting.account;

import com.pa.health.bean.CheckUserCancel;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.tabmine.setting.UserCancelApi;
import com.base.mvp.BaseApiClient;

import io.reactivex.Flowable;

/**
 * 账户与安全Model层具体实现类
 */
public class UserCancelModelImpl extends BaseApiClient<UserCancelApi> implements AccountContract.UserCancelModel {
    public UserCancelModelImpl() {
        // mServiceApi, used below, is inherited from BaseApiClient, which receives the API
        // interface class here.
        super(UserCancelApi.class);
    }

    /**
     * 查询用户注销标识
     */
    @Override
    public Flowable<TopResponse<CheckUserCancel>> checkUserCancel(String usrCancelState) {
        // The argument passes through unchanged. Nothing subscribes here; the presenter subscribes
        // to the returned stream.
        return mServiceApi.checkUserCancel(usrCancelState);
    }
}
