/*
 * The push-switch presenter builds a new MsgSwitchModelImpl for each instance and hands it,
 * together with the given view, to BasePresenter.
 */
package com.pa.health.usercenter.message.pushswitch;

import com.base.mvp.BasePresenter;

public class MsgSwitchPresenterImpl extends BasePresenter<MsgSwitchContract.MsgSwitchModel, MsgSwitchContract.MsgSwitchView> implements MsgSwitchContract.MsgSwitchPresenter {
    public MsgSwitchPresenterImpl(MsgSwitchContract.MsgSwitchView msgSwitchView) {
        super(new MsgSwitchModelImpl(), msgSwitchView);
    }


}
