/*
 * Runs direct-pay validation for one policy item. validate shows loading, builds the request from
 * fields of the item, and subscribes through BasePresenter.subscribe with a BaseObserver. The
 * observer sends either the cast result or the error message to the view and then hides loading.
 * Every view call is guarded by a null check, so a response that arrives after the view is gone is
 * dropped.
 */
package com.pa.health.comp.service.apply;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.comp.service.bean.DirectPayValidateInfo;
import com.pa.health.lib.common.bean.PreAuthorizePolicyList;

public class ValidateDirectPayPresenterImpl extends BasePresenter<ValidateDirectPayContract.ValidateDirectPayApi, ValidateDirectPayContract.ValidateDirectPayView> implements ValidateDirectPayContract.ValidateDirectPayPresenter {

    public ValidateDirectPayPresenterImpl(ValidateDirectPayContract.ValidateDirectPayView view) {
        super(new ValidateDirectPayApiImpl(), view);
    }

    /**
     * contentBean must be non-null. Otherwise the getter calls throw after showLoadingView has
     * already run, and nothing hides the loading view again.
     */
    public void validate(final PreAuthorizePolicyList.ContentBean contentBean) {
        if (view != null) {
            view.showLoadingView();
        }
        subscribe(model.validateDirectPay(contentBean.getSubPolicyNo(), contentBean.getInsurantClientId(), contentBean.getPolicyNo()), new BaseObserver() {
            @Override
            public void onSuccess(Object data) {
                // onSuccess receives Object, and the unchecked cast throws ClassCastException if
                // the data is of any other type.
                handleValidateInfo((DirectPayValidateInfo) data);
            }

            public void handleValidateInfo(DirectPayValidateInfo data) {
                if (view != null) {
                    view.onValidateSuccess(contentBean, data);
                    view.hideLoadingView();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (view != null) {
                    // getMessage can be null for some throwables, and that null is passed to the
                    // view unchanged.
                    view.onValidateFailed(throwable.getMessage());
                    view.hideLoadingView();
                }
            }
        });

    }
}
