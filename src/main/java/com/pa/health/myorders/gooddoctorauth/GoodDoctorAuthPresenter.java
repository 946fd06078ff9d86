/*
 * Drives one authorization request. It shows progress and hands the call to
 * GoodDoctorAuthRequester; on either callback it hides progress, then reports success or the error
 * text to the view.
 */
package com.pa.health.myorders.gooddoctorauth;

import android.content.Context;

import com.cylevo.callback.BaseCallback;

public class GoodDoctorAuthPresenter implements GoodDoctorAuthContract.AuthPresenter {

    private GoodDoctorAuthContract.GoodDoctorAuthView view;
    private GoodDoctorAuthContract.AuthRequester requester;

    public GoodDoctorAuthPresenter(Context context) {
        // The context is cast to the view, so it must implement GoodDoctorAuthView or construction
        // throws ClassCastException.
        this.view = (GoodDoctorAuthContract.GoodDoctorAuthView) context;
        requester = new GoodDoctorAuthRequester(context);
    }

    @Override
    public void requestAuth(String policyNo, String subPolicyNo) {
        view.showProgress();
        requester.authorize(policyNo, subPolicyNo, new BaseCallback() {
            @Override
            public void handleBody(String body) {
                // Progress is hidden before success or error is reported, so the view can finish
                // or load a page without a spinner still showing.
                view.hideProgress();
                view.authSuccess();
            }

            @Override
            public boolean handleError(int code, String error) {
                view.hideProgress();
                view.setHttpException(error);
                return false;
            }
        });
    }
}
