/*
 * Connects the policy-holder view to its model. A load shows progress and asks the model for the
 * holder. On data or on error, progress is hidden first and then the view is updated.
 */
package com.pa.health.insurance.orderdetail.policyholder;

import android.content.Context;

import com.pa.health.insurance.bean.PolicyHolder;
import com.cylevo.callback.ObjectCallback;

public class PolicyHolderPresenterImpl implements PolicyHolderContract.PolicyHolderPresenter {

    private PolicyHolderContract.PolicyHolderView view;
    private PolicyHolderContract.PolicyHolderModel model;

    /**
     * The Context must also implement PolicyHolderView, or the cast throws ClassCastException. The
     * same object is used to build the model.
     */
    public PolicyHolderPresenterImpl(Context view) {
        this.view = (PolicyHolderContract.PolicyHolderView) view;
        this.model = new PolicyHolderModelImpl(view);
    }

    @Override
    public void loadPolicyHolder(String policyId, String policyNo, String type) {
        view.showProgress();
        model.requestPolicyHolder(policyId, policyNo, type, new ObjectCallback<PolicyHolder>(PolicyHolder.class) {
            @Override
            public void onData(PolicyHolder holder) throws Exception {
                // Progress is hidden before refreshUI, and this also makes the root view visible
                // even when holder is null.
                view.hideProgress();
                view.refreshUI(holder);
            }

            @Override
            public boolean handleError(int errorCode, String errorMsg) {
                view.hideProgress();
                view.setHttpException(errorMsg);
                return true;
            }

        });
    }


}
