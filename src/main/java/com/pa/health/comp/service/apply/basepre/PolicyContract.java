/*
 * Groups the two callback interfaces for loading pre-authorization policies: PolicyModelImpl
 * implements the model, and the context handed to PolicyPresenter must implement the view.
 */
package com.pa.health.comp.service.apply.basepre;

import com.pa.health.lib.common.bean.PreAuthorizePolicyList;
import com.cylevo.callback.BaseCallback;

public class PolicyContract {

    public interface PolicyModel {
        void fetchPolicies(String preAuthorizationType, BaseCallback callback);

    }

    public interface PolicyView {
        void queryPreAuthorizePolicyList(PreAuthorizePolicyList bean);

        void setHttpException(String msg);

        void showProgress();

        void hideProgress();
    }

}
