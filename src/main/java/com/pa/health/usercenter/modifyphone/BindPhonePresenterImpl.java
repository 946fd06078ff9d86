/*
 * Runs the bind-phone flow. It shows progress, sends the fields through BindPhoneRequestImpl, and
 * then hides progress and passes either the parsed BindPhoneInfo or the error message to the view.
 */
package com.pa.health.usercenter.modifyphone;

import android.app.Activity;

import com.pa.health.usercenter.bean.BindPhoneInfo;
import com.cylevo.callback.ObjectCallback;

public class BindPhonePresenterImpl implements BindPhoneContract.BindPhonePresenter {

    private final BindPhoneContract.BindPhoneView view;
    private final BindPhoneContract.BindPhoneRequest api;
    private Activity activity;

    public BindPhonePresenterImpl(BindPhoneContract.BindPhoneView view) {
        this.view = view;
        // The view must be an Activity, or this cast throws ClassCastException; that Activity is
        // the Context used to build the request object.
        this.activity = (Activity) this.view;
        this.api = new BindPhoneRequestImpl(activity);
    }



    @Override
    public void bindPhone(String phone, String pwd, String code,String userId) {
        view.showProgress();
        api.bindPhone(phone, pwd, code,  userId, new ObjectCallback<BindPhoneInfo>(BindPhoneInfo.class) {
            @Override
            public void onData(BindPhoneInfo data) throws Exception {
                // Each outcome hides progress before reporting, so success and failure leave the
                // loading view in the same state.
                view.hideProgress();
                view.success(data);
            }

            @Override
            public boolean handleError(int code, String message) {
                view.hideProgress();
                view.failure(message);
                return true;
            }
        });
    }
}
