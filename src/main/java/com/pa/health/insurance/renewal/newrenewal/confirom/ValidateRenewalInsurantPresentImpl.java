/*
 * Runs an insurant validation for a view. It shows loading, subscribes the model's Flowable, then
 * hides loading and calls the view's success or failure callback. The presenter creates its own
 * model, so callers supply only the view.
 */
package com.pa.health.insurance.renewal.newrenewal.confirom;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.insurance.bean.ValidateRenewalInsurantBean;

public class ValidateRenewalInsurantPresentImpl
        extends BasePresenter<ValidateRenewalInsurantContract.ValidateRenewalInsurantModel,ValidateRenewalInsurantContract.ValidateRenewalInsurantView>
        implements ValidateRenewalInsurantContract.ValidateRenewalInsurantPresenter {

    public ValidateRenewalInsurantPresentImpl(ValidateRenewalInsurantContract.ValidateRenewalInsurantView view) {
        super(new ValidateRenewalInsurantModelImpl(), view);
    }

    /**
     * 校验被保人信息
     *
     * @param applicantName   投保人姓名
     * @param applicantIdNo   投保人证件号
     * @param insurantIdNo    被保人证件号
     */
    @Override
    public void validateInsurant(String applicantName, String applicantIdNo, String insurantIdNo) {
        // Called without a null check, so the view must be set when validation starts; the
        // callbacks below check it again before use.
        view.showLoadingView();
        subscribe(model.validateInsurant(applicantName, applicantIdNo, insurantIdNo), new BaseObserver() {
            @Override
            public void onSuccess(Object o) {
                // The untyped payload is cast to ValidateRenewalInsurantBean; a payload of another
                // type would throw ClassCastException here.
                validateSuccess((ValidateRenewalInsurantBean) o);
            }

            public void validateSuccess(ValidateRenewalInsurantBean data) {
                if (null != view){
                    view.hideLoadingView();
                    view.validateRenewalInsurantSuccess(data);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (null != view){
                    view.hideLoadingView();
                    // The message is passed even when null or empty, so the view must handle both.
                    view.validateRenewalInsurantFailed(e.getMessage());
                }
            }
        });
    }
}
