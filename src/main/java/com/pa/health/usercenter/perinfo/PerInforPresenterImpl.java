/*
 * Loads bound identities by showing progress and asking the model to fetch. When the reply comes,
 * it caches and displays the BoundUser, or reports the error, and it hides progress in both cases.
 */
package com.pa.health.usercenter.perinfo;

import android.content.Context;

import com.pa.health.lib.common.bean.BoundUser;
import com.pa.health.usercenter.cache.LoginHelper;
import com.cylevo.callback.ObjectCallback;

/**
 * Presenter层  已绑定的身份
 */
public class PerInforPresenterImpl implements PerInforContract.PerInforPresenter {

    private PerInforContract.PerInforView view;
    private PerInforContract.IdentityModel model;

    public PerInforPresenterImpl(Context context) {
        // The context must itself implement PerInforView, otherwise this cast throws
        // ClassCastException.
        view = (PerInforContract.PerInforView) context;
        model = new IdentityModelImpl(context);
    }

    @Override
    public void loadBoundIdentity() {

        view.showProgress();
        model.requestBoundIdentity(new ObjectCallback<BoundUser>(BoundUser.class) {
            @Override
            public void onData(BoundUser boundUser) throws Exception {
                try {
                    // Multiplies the birthday by 1000 to turn seconds into milliseconds, so 86400
                    // becomes 86400000. Anything thrown here is swallowed, and the user is still
                    // cached and shown.
                    boundUser.setBirthday(boundUser.getBirthday() * 1000L);
                } catch (Exception e) {

                }

                LoginHelper.setBoundUser(boundUser);
                view.boundIdentitySuccess(boundUser);
                view.hideProgress();
            }

            @Override
            public boolean handleError(int code, String error) {
                view.boundIdentityFails(code, error);
                view.hideProgress();
                // Returning true tells the callback that the error was handled here.
                return true;
            }
        });
    }
}
