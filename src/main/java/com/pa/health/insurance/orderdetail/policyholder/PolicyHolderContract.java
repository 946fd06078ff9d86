/*
 * Declares the model, presenter and view roles of the policy-holder screen. The model reports back
 * through a BaseCallback, and the view receives progress changes, an error message or the parsed
 * PolicyHolder.
 */
package com.pa.health.insurance.orderdetail.policyholder;

import com.pa.health.insurance.bean.PolicyHolder;
import com.cylevo.callback.BaseCallback;

public class PolicyHolderContract {

    public interface PolicyHolderModel {
        void requestPolicyHolder(String policyId, String policyNo, String type, BaseCallback callback);
    }

    public interface PolicyHolderPresenter {
        void loadPolicyHolder(String policyId, String policyNo, String type);
    }

    public interface PolicyHolderView {
        void showProgress();
        void hideProgress();
        void setHttpException(String msg);
        void refreshUI(PolicyHolder holder);
    }
}
