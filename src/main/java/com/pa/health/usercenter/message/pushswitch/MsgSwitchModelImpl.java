/*
 * The push-switch model passes UserCenterApi.class to BaseApiClient's constructor and adds nothing
 * else.
 */
package com.pa.health.usercenter.message.pushswitch;

import com.base.mvp.BaseApiClient;
import com.pa.health.usercenter.api.UserCenterApi;

public class MsgSwitchModelImpl extends BaseApiClient<UserCenterApi> implements MsgSwitchContract.MsgSwitchModel {

    public MsgSwitchModelImpl() {
        super(UserCenterApi.class);
    }
}
