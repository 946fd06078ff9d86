/*
 * Loads pre-authorization policies for the context that created it: loadPolicies shows progress,
 * asks PolicyModelImpl to fetch by type, then passes the parsed PreAuthorizePolicyList or the
 * error message to the view and hides progress.
 */
package com.pa.health.comp.service.apply.basepre;

import android.content.Context;

import com.pa.health.lib.common.bean.PreAuthorizePolicyList;
import com.cylevo.callback.ObjectCallback;

public class PolicyPresenter {

    private PolicyContract.PolicyView view;
    private PolicyContract.PolicyModel model;

    public PolicyPresenter(Context context) {
        // The context passed in must implement PolicyView; otherwise this cast throws.
        this.view = (PolicyContract.PolicyView) context;
        this.model = new PolicyModelImpl(context);
    }

    public void loadPolicies(String preAuthorizationType) {
        view.showProgress();
        model.fetchPolicies(preAuthorizationType, new ObjectCallback<PreAuthorizePolicyList>(PreAuthorizePolicyList.class) {

            @Override
            public void onData(PreAuthorizePolicyList bean) throws Exception {
                view.queryPreAuthorizePolicyList(bean);
                view.hideProgress();
            }

            @Override
            public boolean handleError(int errorCode, String msg) {
                // Only the message reaches the view; the error code is dropped.
                view.setHttpException(msg);
                view.hideProgress();
                return true;
            }
        });
    }


}
