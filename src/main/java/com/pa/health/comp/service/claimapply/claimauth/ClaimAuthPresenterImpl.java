/*
 * Runs one authorization submit at a time. It shows the loading view, builds the request from the
 * model, and subscribes an observer. The observer hides loading and hands either the
 * ClaimCommonInfo result or the error message back to the view.
 */
package com.pa.health.comp.service.claimapply.claimauth;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.comp.service.bean.ClaimCommonInfo;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class ClaimAuthPresenterImpl extends BasePresenter<ClaimAuthContract.Model, ClaimAuthContract.View2> implements ClaimAuthContract.Presenter {
    private ClaimAuthContract.Model model;
    private ClaimAuthContract.View2 view;
    /**
     * Overwritten on every submitAuth call, so it only ever holds the latest request.
     */
    private Flowable<TopResponse<ClaimCommonInfo>> authRequest;

    public ClaimAuthPresenterImpl(ClaimAuthContract.Model model, ClaimAuthContract.View2 view) {
        super(model, view);
        this.model = model;
        this.view = view;
    }


    @Override
    public void submitAuth(String imageId, String addr, String claimsApplyId) {
        view.showLoadingView();
        authRequest = model.fetchClaimAuth(imageId, addr, claimsApplyId);
        BaseObserver observer = new BaseObserver() {
            @Override
            public void onSuccess(Object instance) {
                // The cast throws ClassCastException if the success payload is not a
                // ClaimCommonInfo.
                onAuthSuccess((ClaimCommonInfo) instance);
            }

            public void onAuthSuccess(ClaimCommonInfo detailInfo) {
                view.hideLoadingView();
                view.setClaimAuthInfo(detailInfo);
            }

            @Override
            public void onFailure(Throwable e) {
                view.hideLoadingView();
                // getMessage() can return null, in which case the view receives null as the
                // message.
                view.setHttpException(e.getMessage());
            }
        };
        // subscribe is inherited from BasePresenter. The loading view shown at the start stays
        // visible until one of the callbacks above runs.
        subscribe(authRequest, observer);
    }
}
