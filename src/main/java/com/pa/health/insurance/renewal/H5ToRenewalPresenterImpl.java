/*
 * Serves the renewal routing page through two requests, the renewal policy list and the new-user
 * check. Each shows the loading view, subscribes to the model's request, and hides the view in
 * both callbacks. It then passes the data, or the throwable's message, to the matching success or
 * fails method on the view.
 */
package com.pa.health.insurance.renewal;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.insurance.bean.RenewalPolicyListBean;
import com.pa.health.insurance.bean.VerifyNewUser;

public class H5ToRenewalPresenterImpl extends BasePresenter<RenewalContract.RenewalModel, RenewalContract.RenewalView> implements RenewalContract.RenewalPresenter {


    public H5ToRenewalPresenterImpl(RenewalContract.RenewalView view) {
        // The presenter creates its own RenewalModelImpl as the model.
        super(new RenewalModelImpl(), view);
    }

    @Override
    public void loadRenewalPolicyList() {
        view.showLoadingView();
        subscribe(model.fetchRenewalPolicyList(), new BaseObserver<RenewalPolicyListBean>() {
            @Override
            public void onSuccess(RenewalPolicyListBean data) {
                view.hideLoadingView();
                view.getRenewalPolicyListSuccess(data);
            }

            @Override
            public void onFailure(Throwable t) {
                view.hideLoadingView();
                // Throwable.getMessage can be null, so the view may receive a null error string.
                view.getRenewalPolicyListFails(t.getMessage());
            }
        });
    }

    @Override
    public void verifyNewUser() {
        view.showLoadingView();
        subscribe(model.fetchVerifyNewUser(), new BaseObserver<VerifyNewUser>() {
            @Override
            public void onSuccess(VerifyNewUser data) {
                view.hideLoadingView();
                view.verifyNewUserSuccess(data);
            }

            @Override
            public void onFailure(Throwable t) {
                view.hideLoadingView();
                // On failure the view shows this message and closes the page.
                view.verifyNewUserFails(t.getMessage());
            }
        });
    }
}
