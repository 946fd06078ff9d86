/*
 * Runs one load of a policy's insured persons. It shows progress on the view and asks
 * InsurantModelImpl for the data. On either answer it hides progress before passing the parsed
 * list or the error text to the view.
 */
package com.pa.health.insurance.orderdetail.policyinsurants;

import android.content.Context;

import com.pa.health.insurance.bean.InsurantList;
import com.cylevo.callback.ObjectCallback;

/**
 * 保单详情被保人界面
 */
public class PolicyInsurantPresenterImpl implements PolicyInsurantContract.PolicyInsurantPresenter {

    private PolicyInsurantContract.PolicyInsurantView view;
    private PolicyInsurantContract.InsurantModel model;

    public PolicyInsurantPresenterImpl(Context context) {
        // The context must itself implement PolicyInsurantView, as PolicyInsurantActivity does;
        // any other context fails this cast.
        view = (PolicyInsurantContract.PolicyInsurantView) context;
        model = new InsurantModelImpl(context);
    }

    @Override
    public void loadInsurants(String policyId, String policyNo) {

        view.showProgress();

        model.requestInsurants(policyId, policyNo, new ObjectCallback<InsurantList>(InsurantList.class) {

            @Override
            public void onData(InsurantList response) throws Exception {
                view.hideProgress();
                view.refreshUI(response);
            }

            @Override
            public boolean handleError(int responseCode, String responseDsec) {
                // Progress is hidden before the message is shown, so the loading view never stays
                // up after an error.
                view.hideProgress();
                view.setHttpException(responseDsec);
                return true;
            }
        });
    }

}
