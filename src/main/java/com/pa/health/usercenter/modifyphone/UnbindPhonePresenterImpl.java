/*
 * Checks an SMS code and ticket through UnbindPhoneRequestImpl and shows progress during the call.
 * The response body is parsed as a plain Object and ignored; only success or the error message
 * reaches the view.
 */
package com.pa.health.usercenter.modifyphone;

import android.app.Activity;

import com.cylevo.callback.ObjectCallback;

public class UnbindPhonePresenterImpl implements UnbindPhoneContract.UnbindPhonePresenter {

    private final UnbindPhoneContract.UnbindPhoneView view;
    private final UnbindPhoneContract.UnbindPhoneRequest api;
    private Activity activity;

    public UnbindPhonePresenterImpl(UnbindPhoneContract.UnbindPhoneView view) {
        this.view = view;
        // The view must be an Activity, or this cast throws ClassCastException.
        this.activity = (Activity) this.view;
        this.api = new UnbindPhoneRequestImpl(activity);
    }



    @Override
    public void unbindPhone(String code, String ticket) {
        view.showProgress();
        api.unbindPhone(code, ticket, new ObjectCallback<Object>(Object.class) {
            @Override
            public void onData(Object data) throws Exception {
                view.hideProgress();
                view.success();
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
