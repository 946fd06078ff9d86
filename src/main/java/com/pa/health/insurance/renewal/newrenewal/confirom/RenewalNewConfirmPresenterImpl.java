/*
 * Drives the renewal confirmation screen. Each public method shows the loading view, subscribes a
 * model Flowable through BasePresenter.subscribe with an anonymous BaseObserver, then hides
 * loading and hands the result or error message to a view callback. The observers cast the untyped
 * success payload to the bean each request returns. Price and order requests keep their Flowable
 * in a field and call the view without a null check, so they need a live view; insurant checks and
 * social-security updates test the view at every step.
 */
package com.pa.health.insurance.renewal.newrenewal.confirom;

import android.text.TextUtils;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.insurance.bean.RenewalNewCalcPrice;
import com.pa.health.insurance.bean.StandardNewOrderInfo;
import com.pa.health.insurance.recognizee.bean.InsurantInfoCheckBean;
import com.pa.health.lib.common.bean.TopResponse;
import com.cylevo.util.ToastUtil2;

import io.reactivex.Flowable;

public class RenewalNewConfirmPresenterImpl extends BasePresenter<RenewalNewConfirmContract.RenewalNewConfirmModel, RenewalNewConfirmContract.RenewalNewConfirmView> implements RenewalNewConfirmContract.RenewalNewConfirmPresenter {

    /**
     * Holds the most recent price Flowable; each new calculation replaces the previous reference.
     */
    private Flowable<TopResponse<RenewalNewCalcPrice>> priceObservable;
    /**
     * Holds the most recent order Flowable; each new order call replaces the previous reference.
     */
    private Flowable<TopResponse<StandardNewOrderInfo>> orderObservable;
    /**
     * The same objects given to the base constructor, kept under the contract types for the price
     * and order calls.
     */
    private RenewalNewConfirmContract.RenewalNewConfirmModel renewalModel;
    private RenewalNewConfirmContract.RenewalNewConfirmView confirmView;

    public RenewalNewConfirmPresenterImpl(RenewalNewConfirmContract.RenewalNewConfirmModel model, RenewalNewConfirmContract.RenewalNewConfirmView view) {
        super(model, view);
        renewalModel = model;
        confirmView = view;
    }

    @Override
    public void generateRenewalOrder(String policyNo, String policyPlan, String selfInsured, int period, String payType, String earlyDays, String renewalType, int inFamilyNum, String isAutomatic, String mobile, String email, String province, String city, String district, String county, String accountName, String accountNumber, String intermediaryCode, String intermediaryName, String channelCode, String channelName) {
        // Loading is shown before the request and hidden in both outcome branches, so every
        // completion clears it.
        confirmView.showLoadingView();
        orderObservable = renewalModel.createRenewalOrder(policyNo, policyPlan, selfInsured, period, payType, earlyDays, renewalType, inFamilyNum, isAutomatic, mobile, email, province, city, district, county,
                accountName, accountNumber, intermediaryCode, intermediaryName, channelCode, channelName);
        BaseObserver o = new BaseObserver() {
            @Override
            public void onSuccess(Object o) {
                // The payload is untyped, so this cast is unchecked at compile time; a payload of
                // another type would throw ClassCastException here.
                orderSuccess((StandardNewOrderInfo) o);
            }

            public void orderSuccess(StandardNewOrderInfo data) {
                confirmView.hideLoadingView();
                confirmView.setGenerateRenewalOrder(data);
            }

            @Override
            public void onFailure(Throwable e) {
                confirmView.hideLoadingView();
                // The exception message is forwarded even if it is null or empty, unlike
                // verifyInsurant, which filters out empty messages.
                confirmView.setHttpException(e.getMessage());
            }
        };
        subscribe(orderObservable, o);
    }

    @Override
    public void calculateRenewalPrice(String policyNo, String policyPlan, String renewalScheme, String period, String payType, String earlyDays) {
        confirmView.showLoadingView();
        priceObservable = renewalModel.calcRenewalPrice(policyNo, policyPlan, renewalScheme, period, payType, earlyDays);
        BaseObserver o = new BaseObserver() {

            @Override
            public void onSuccess(Object o) {
                priceSuccess((RenewalNewCalcPrice) o);
            }

            public void priceSuccess(RenewalNewCalcPrice data) {
                confirmView.hideLoadingView();
                confirmView.setRenewalCalculate(data);
            }

            @Override
            public void onFailure(Throwable e) {
                confirmView.hideLoadingView();
                // Price failures use their own callback, so the view can handle them apart from
                // other request errors.
                confirmView.setCalcPriceException(e.getMessage());
            }
        };
        subscribe(priceObservable, o);
    }

    @Override
    public void verifyInsurant(final int pos, String applicantName, String applicantIdNo, String insurantIdNo) {

        if (confirmView != null) {
            confirmView.showLoadingView();
        }
        // pos is final so the anonymous observer can capture it and return it with the result.
        subscribe(model.checkInsurant(applicantName, applicantIdNo, insurantIdNo), new BaseObserver() {
            @Override
            public void onSuccess(Object o) {
                verifySuccess((InsurantInfoCheckBean) o);
            }

            public void verifySuccess(InsurantInfoCheckBean data) {
                if (confirmView != null) {
                    confirmView.hideLoadingView();
                    confirmView.delVerifySuccess(pos, data);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // With a view, only a non-empty message is shown; without one, a non-empty message
                // falls back to a toast, and a null or empty message shows nothing either way.
                if (confirmView != null) {
                    confirmView.hideLoadingView();

                    if (!TextUtils.isEmpty(e.getMessage())) {
                        confirmView.setHttpException(e.getMessage());
                    }
                } else {
                    if (!TextUtils.isEmpty(e.getMessage())) {
                        ToastUtil2.getInstance().showToast(e.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void modifyInsurantSocialSecurity2(String insurantIdNo, final Integer socialSecurityType, Integer socialSecurityStatus) {
        // If either value is missing, the call ends here with no loading view, no request and no
        // callback.
        if (null == socialSecurityType || null == socialSecurityStatus) {
            return;
        }
        if (confirmView != null) {
            confirmView.showLoadingView();
        }
        subscribe(model.modifyInsurantSocialSecurity3(insurantIdNo, socialSecurityType,
                socialSecurityStatus), new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object result) {
                if (confirmView != null) {
                    confirmView.hideLoadingView();
                    // socialSecurityType is unboxed to int for the view; it cannot be null here
                    // because of the guard above.
                    confirmView.modifyInsurantSocialSecurity(insurantIdNo, socialSecurityType);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // Without a view the failure is dropped, with no toast fallback as in
                // verifyInsurant.
                if (confirmView != null) {
                    confirmView.hideLoadingView();
                    if (!TextUtils.isEmpty(e.getMessage())) {
                        confirmView.setHttpException(e.getMessage());
                    }
                }
            }
        });
    }
}
