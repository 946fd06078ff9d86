package com.pa.health.usercenter.message.pushswitch;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;

/**
 * Groups the model, presenter and view interfaces of the push-switch screen; each one only extends
 * a base MVP interface.
 */
public class MsgSwitchContract {
    interface MsgSwitchModel extends BaseModel {}

    interface MsgSwitchPresenter extends Presenter {

    }

    public interface MsgSwitchView extends BaseView {

    }
}
