/*
 * Supplies the unbind request by forwarding the entered captcha and scene type to UserCancelApi's
 * unbindJkb call and returning its Flowable response as is.
 */
package com.pa.health.tabmine.setting.account;

import com.base.mvp.BaseApiClient;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.tabmine.setting.UserCancelApi;

import io.reactivex.Flowable;

public class SendCodeModel extends BaseApiClient<UserCancelApi> implements AccountContract.UnbindHealthWalletModel {
    public SendCodeModel() {
        super(UserCancelApi.class);
    }

    @Override
    public Flowable<TopResponse<Object>> unbindHealthWallet(String captcha, String sceneType) {
        return mServiceApi.unbindJkb(captcha, sceneType);
    }
}
