/*
 * Declares the three roles for loading bound identities: the model fetches, the presenter drives
 * the load, and the view shows progress and then either the BoundUser or an error code and
 * message.
 */
package com.pa.health.usercenter.perinfo;

import com.pa.health.lib.common.bean.BoundUser;
import com.cylevo.callback.BaseCallback;

/**
 * 个人信息Contract
 */
public class PerInforContract {
    public interface IdentityModel {

        void requestBoundIdentity(BaseCallback mCallback);
    }

    public interface PerInforPresenter {
        void loadBoundIdentity();
    }

    public interface PerInforView {

        void boundIdentitySuccess(BoundUser boundUser);

        void boundIdentityFails(int errorCode, String msg);

        void showProgress();

        void hideProgress();
    }
}
