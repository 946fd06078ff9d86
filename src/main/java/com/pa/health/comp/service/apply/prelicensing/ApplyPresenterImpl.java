/*
 * Drives the apply screen by pairing each query with one ApplyApi request and one ApplyView
 * update. It shows progress, then issues the request with an ObjectCallback that parses the
 * response into the given bean class. On either success or error it hides progress again. The view
 * and the api are both fixed at construction from the same Context.
 */
package com.pa.health.comp.service.apply.prelicensing;

import android.content.Context;

import com.pa.health.comp.service.bean.AppointAndDirectPayList;
import com.pa.health.comp.service.bean.OrderStatus;
import com.pa.health.comp.service.bean.PreAuthorizationType;
import com.cylevo.callback.ObjectCallback;

public class ApplyPresenterImpl implements ApplyContract.ApplyPresenter {
    private ApplyContract.ApplyApi api;
    private ApplyContract.ApplyView view;

    public ApplyPresenterImpl(Context context) {
        // Throws ClassCastException unless the Context also implements ApplyView; the same Context
        // then builds the api client.
        this.view = (ApplyContract.ApplyView) context;
        this.api = new ApplyApiImpl(context);
    }

    @Override
    public void queryPreAuthorizationType(String userId, String token, String currentInsuranceType, String tosserId) {
        view.showProgress();
        // queryPreAuthorizationType goes through fetchPolicyList, and its result reaches the view
        // as queryDoctorPreAuthorizationType.
        api.fetchPolicyList(userId, token, currentInsuranceType, tosserId, new ObjectCallback<PreAuthorizationType>(PreAuthorizationType.class) {
            @Override
            public void onData(PreAuthorizationType preAuthorizationType) throws Exception {
                // The result is delivered before progress is hidden, so the view updates while the
                // indicator is still up.
                view.queryDoctorPreAuthorizationType(preAuthorizationType);
                view.hideProgress();
            }

            @Override
            public boolean handleError(int code, String msg) {
                // Only the message reaches the view; the numeric code is dropped on every error
                // path of this class.
                view.setHttpException(msg);
                view.hideProgress();
                return true;
            }
        });
    }

    @Override
    public void queryAppointAndDirectPayList2(String userId, String token, String currentInsuranceType, String tosserId) {
        view.showProgress();
        // queryAppointAndDirectPayList2 goes through fetchClaimsAdvert and ends in the view's
        // queryAppointAndDirectPayList.
        api.fetchClaimsAdvert(userId, token, currentInsuranceType, tosserId, new ObjectCallback<AppointAndDirectPayList>(AppointAndDirectPayList.class) {
            @Override
            public void onData(AppointAndDirectPayList appointAndDirectPayList) throws Exception {
                view.queryAppointAndDirectPayList(appointAndDirectPayList);
                view.hideProgress();
            }

            @Override
            public boolean handleError(int code, String msg) {
                view.setHttpException(msg);
                view.hideProgress();
                return true;
            }
        });
    }

    @Override
    public void queryOrderStatus(String userId, String token, String currentInsuranceType, String tosserId) {
        view.showProgress();
        // queryOrderStatus goes through fetchProductsRecommend and ends in the view's
        // cancelStatus.
        api.fetchProductsRecommend(userId, token, currentInsuranceType, tosserId, new ObjectCallback<OrderStatus>(OrderStatus.class) {
            @Override
            public void onData(OrderStatus orderStatus) throws Exception {
                view.cancelStatus(orderStatus);
                view.hideProgress();
            }

            @Override
            public boolean handleError(int code, String msg) {
                view.setHttpException(msg);
                view.hideProgress();
                return true;
            }
        });
    }
}
