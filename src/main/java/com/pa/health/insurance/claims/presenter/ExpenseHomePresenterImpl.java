/*
 * Checks the user's policy for the expense home screen. checkPolicy shows the loading view and
 * subscribes to the observable from PolicyRepository, which the constructor passes to
 * BasePresenter as the model. On either outcome the observer hides the indicator first, then hands
 * the view the CheckPolicyResponse or the error message.
 */
package com.pa.health.insurance.claims.presenter;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.insurance.claims.contract.PolicyContract;
import com.pa.health.insurance.claims.model.entity.CheckPolicyResponse;
import com.pa.health.insurance.claims.model.repository.PolicyRepository;

public class ExpenseHomePresenterImpl extends BasePresenter<PolicyContract.PolicyModel, PolicyContract.PolicyView> implements PolicyContract.PolicyPresenter {

    public ExpenseHomePresenterImpl(PolicyContract.PolicyView view) {
        super(new PolicyRepository(), view);
    }

    @Override
    public void checkPolicy() {
        // With no model or view, nothing is shown and no request starts.
        if (model == null || view == null) {
            return;
        }
        view.showLoadingView();
        subscribe(
                model.checkPolicy(),
                new BaseObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        // The cast assumes the observable emits a CheckPolicyResponse.
                        handlePolicy((CheckPolicyResponse) o);
                    }

                    public void handlePolicy(CheckPolicyResponse response) {
                        if (view != null) {
                            view.hideLoadingView();
                            view.setExpenseHome(response);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if (view != null) {
                            view.hideLoadingView();
                            // Unlike the detail presenter, the error carries only the message and
                            // no request code.
                            view.setHttpException(throwable.getMessage());
                        }
                    }
                }
        );

    }

}
