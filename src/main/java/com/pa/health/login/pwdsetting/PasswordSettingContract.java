/*
 * Declares the view, presenter and model roles for setting a password, in two flows: upgrade and
 * register. The presenter takes phone, password and code (plus a channel on register), the model
 * returns each request as a Flowable, and the view gets a success call or an error message.
 */
package com.pa.health.login.pwdsetting;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public interface PasswordSettingContract {
    interface PasswordSettingView extends BaseView {
        void upgradeSuccess();

        void registerSuccess();

        void setHttpException(String msg);
    }

    interface PasswordSettingPresenter extends Presenter {
        void upgradePassword(String phone, String password, String code);

        void registerPassword(String phone, String password, String code, String channel);
    }

    interface PasswordSettingModel extends BaseModel {
        Flowable<TopResponse<Object>> sendUpgradePassword(String phone, String password, String code);

        Flowable<TopResponse<Object>> sendRegisterPassword(String phone, String password, String code, String channel);
    }
}
