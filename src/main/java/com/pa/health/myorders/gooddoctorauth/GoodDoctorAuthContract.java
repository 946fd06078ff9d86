/*
 * Groups the three roles of the authorization flow: the view the screen implements, the requester
 * that makes the network call, and the presenter that connects them.
 */
package com.pa.health.myorders.gooddoctorauth;

import com.cylevo.callback.BaseCallback;

public class GoodDoctorAuthContract {
    public interface GoodDoctorAuthView {

        void showProgress();

        void hideProgress();

        void authSuccess();

        void setHttpException(String error);
    }

    public interface AuthRequester {
        void authorize(String policyNo, String subPolicyNo, BaseCallback callback);
    }

    public interface AuthPresenter {
        void requestAuth(String policyNo, String subPolicyNo);
    }
}
