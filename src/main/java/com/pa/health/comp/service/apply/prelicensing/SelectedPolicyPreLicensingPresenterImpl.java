/*
 * Loads the three data sets of the policy-selection step and hands each to the view.
 * loadPolicyList may show the loading view and forwards its updateUI flag to the view. The view
 * can then start loadAdvertList or loadRecommendProducts with the same flag, and whichever call
 * ends the chain hides the loading view. Failures are reported with a code naming the request: 1
 * for policies, 2 for adverts, 3 for products. Each request is a Flowable from the model, passed
 * with a BaseObserver to the inherited subscribe.
 */
package com.pa.health.comp.service.apply.prelicensing;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.comp.service.bean.ClaimsCommonAdvertList;
import com.pa.health.lib.common.bean.PreAuthorizePolicyList;
import com.pa.health.lib.common.bean.ProductsRecommendVos;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

/**
 * - 选择保单
 */
public class SelectedPolicyPreLicensingPresenterImpl extends BasePresenter<PreLicensingContract.PreLicensingModel, PreLicensingContract.PreLicensingView> implements PreLicensingContract.PreLicensingPresenter {

    /**
     * Each field holds the most recent request of its kind and is replaced on the next call.
     */
    private Flowable<TopResponse<PreAuthorizePolicyList>> policyCall;
    private Flowable<TopResponse<ClaimsCommonAdvertList>> claimsCall;
    private Flowable<TopResponse<ProductsRecommendVos>> productsCall;
    /**
     * Kept here as well as passed to the superclass; the observers read view when their replies
     * arrive.
     */
    private PreLicensingContract.PreLicensingModel model;
    private PreLicensingContract.PreLicensingView view;

    public SelectedPolicyPreLicensingPresenterImpl(PreLicensingContract.PreLicensingModel model, PreLicensingContract.PreLicensingView view) {
        super(model, view);
        this.model = model;
        this.view = view;
    }

    @Override
    public void loadPolicyList(String type, final boolean updateUI) {
        // Only this request shows the loading view; the advert and product requests rely on it
        // already being up.
        if (updateUI) view.showLoadingView();
        policyCall = model.fetchPolicyList(type);

        BaseObserver<PreAuthorizePolicyList> observer = new BaseObserver<PreAuthorizePolicyList>() {
            @Override
            public void onSuccess(PreAuthorizePolicyList policyList) {
                deliverPolicyList(policyList);
            }


            @Override
            public void onFailure(Throwable error) {
                // Hides the loading view only when this call showed it.
                if (updateUI) {
                    if (view != null) {
                        view.hideLoadingView();
                    }
                }
                view.setHttpException(1, error.getMessage());
            }

            public void deliverPolicyList(PreAuthorizePolicyList bean) {
                if (view == null) return;
                // On success the view, not this observer, hides the loading view, because an empty
                // list may start a second request that must keep it showing.
                view.setPreAuthorizePolicyList(bean, updateUI);
            }
        };

        subscribe(policyCall, observer);
    }

    @Override
    public void loadAdvertList(String type, final boolean updateUI) {
        claimsCall = model.fetchAdvertList(type);
        BaseObserver<ClaimsCommonAdvertList> observer = new BaseObserver<ClaimsCommonAdvertList>() {
            @Override
            public void onSuccess(ClaimsCommonAdvertList advertList) {
                deliverClaimsAdvert(advertList);
            }


            @Override
            public void onFailure(Throwable error) {
                if (updateUI) {
                    if (view != null) view.hideLoadingView();
                }
                view.setHttpException(2, error.getMessage());
            }

            public void deliverClaimsAdvert(ClaimsCommonAdvertList bean) {
                // Loading is hidden before the view is told, including for a null reply, which the
                // view then ignores.
                if (updateUI) {
                    if (view != null) view.hideLoadingView();
                }
                view.setClaimsCommonAdvertList(bean);
            }
        };
        subscribe(claimsCall, observer);
    }

    @Override
    public void loadRecommendProducts(String type, final boolean updateUI) {
        productsCall = model.fetchRecommendProducts(type);
        BaseObserver<ProductsRecommendVos> observer = new BaseObserver<ProductsRecommendVos>() {
            @Override
            public void onSuccess(ProductsRecommendVos recommendProducts) {
                deliverProducts(recommendProducts);
            }


            @Override
            public void onFailure(Throwable error) {
                if (updateUI) {
                    if (view != null) view.hideLoadingView();
                }
                view.setHttpException(3, error.getMessage());
            }

            public void deliverProducts(ProductsRecommendVos bean) {
                if (updateUI) {
                    if (view != null) view.hideLoadingView();
                }
                view.setProductsRecommendList(bean);
            }
        };
        subscribe(productsCall, observer);
    }


}
