/*
 * Declares the model, view and presenter interfaces for a screen that loads data per customer id.
 * The model returns RxJava Flowable streams of TopResponse-wrapped policy lists, advert lists and
 * recommended products. The view receives each result through a setter callback, plus an error
 * code and message through setHttpException. The presenter exposes one load call per data set.
 */
package com.pa.health.comp.service.apply.prelicensing;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.comp.service.bean.ClaimsCommonAdvertList;
import com.pa.health.lib.common.bean.PreAuthorizePolicyList;
import com.pa.health.lib.common.bean.ProductsRecommendVos;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public interface PreLicensingContract {

    interface PreLicensingModel extends BaseModel {

        Flowable<TopResponse<PreAuthorizePolicyList>> fetchPolicyList(String customerId);

        Flowable<TopResponse<ClaimsCommonAdvertList>> fetchAdvertList(String customerId);

        //获取待推荐的产品
        Flowable<TopResponse<ProductsRecommendVos>> fetchRecommendProducts(String customerId);

    }

    interface PreLicensingView extends BaseView {

        void setHttpException(int code, String msg);

        void setPreAuthorizePolicyList(PreAuthorizePolicyList policyList, boolean isRefresh);

        void setClaimsCommonAdvertList(ClaimsCommonAdvertList advertList);

        void setProductsRecommendList(ProductsRecommendVos productsRecommendVos);

    }

    interface PreLicensingPresenter extends Presenter {

        /**
         * isRefresh is passed with the customer id on every load call, but only
         * setPreAuthorizePolicyList on the view has a matching flag.
         */
        void loadPolicyList(String customerId, boolean isRefresh);

        void loadAdvertList(String customerId, boolean isRefresh);

        void loadRecommendProducts(String customerId, boolean isRefresh);

    }

}
