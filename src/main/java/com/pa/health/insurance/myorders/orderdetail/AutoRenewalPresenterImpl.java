/*
 * Presents the default auto-renew type. It shows progress and asks the model for the type. On
 * reply it hides progress and hands the view either the parsed DefaultAutoRenewType or the error
 * message.
 */
package com.pa.health.insurance.myorders.orderdetail;

import android.content.Context;

import com.pa.health.insurance.bean.DefaultAutoRenewType;
import com.cylevo.callback.ObjectCallback;

/**
 * 自动续保
 */

public class AutoRenewalPresenterImpl implements AutoRenewalContract.AutoRenewalPresenter {
    private AutoRenewalContract.AutoRenewalView view;
    private AutoRenewalContract.AutoRenewalModel model;

    /**
     * Builds its own AutoRenewalModelImpl from the context, so the presenter owns its model.
     */
    public AutoRenewalPresenterImpl(AutoRenewalContract.AutoRenewalView view, Context context) {
        this.view = view;
        model = new AutoRenewalModelImpl(context);
    }

    @Override
    public void loadDefaultAutoRenewType(String policyNo, String policyId) {
        // With no view the call does nothing, so no request is sent.
        if (view != null && model != null) {
            view.showProgress();
            model.requestDefaultAutoRenewType(policyNo, policyId, new ObjectCallback<DefaultAutoRenewType>(DefaultAutoRenewType.class) {
                @Override
                public void onData(DefaultAutoRenewType bean) throws Exception {
                    // The view is checked again here because this runs later, from the callback.
                    if (view != null) {
                        view.hideProgress();
                        view.setDefaultAutoRenewType(bean);
                    }
                }

                @Override
                public boolean handleError(int code, String msg) {
                    if (view != null) {
                        view.hideProgress();
                        view.setHttpException(msg);
                    }
                    // Returns true for every error code.
                    return true;
                }
            });
        }
    }
}
