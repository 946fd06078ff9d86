/*
 * Drives the claim application screen: loadApplyPageInfo fetches the page data, and submitApply
 * sends the completed form, each through the ApplyRepository built in the constructor. Both
 * methods return at once if the inherited view or the model is null, then show the loading view
 * and subscribe. On either outcome they hide it again before reporting. Failures reach
 * setHttpException as code 1 for the page info and code 2 for the submit.
 */
package com.pa.health.insurance.claims.presenter;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.insurance.claims.contract.ApplyContract;
import com.pa.health.insurance.claims.model.entity.ApplyPageInfoResponse;
import com.pa.health.insurance.claims.model.entity.ClaimsCommonResponse;
import com.pa.health.insurance.claims.model.repository.ApplyRepository;

public class ExpenseApplyPresenterImpl extends BasePresenter<ApplyContract.ApplyModel, ApplyContract.ApplyView> implements ApplyContract.ApplyPresenter {

    public ExpenseApplyPresenterImpl(ApplyContract.ApplyView view) {
        super(new ApplyRepository(), view);
    }

    @Override
    public void loadApplyPageInfo() {
        if (view == null || model == null) {
            return;
        }

        // The loading view is shown before subscribing, so both handlers below always have a
        // loader to hide, whichever way the request ends.
        view.showLoadingView();

        subscribe(model.loadApplyPageInfo(), new BaseObserver<ApplyPageInfoResponse>() {
            @Override
            public void onSuccess(ApplyPageInfoResponse bean) {
                handleApplyPageInfo(bean);
            }

            @Override
            public void onFailure(Throwable e) {
                // The inherited view is checked again because this handler runs only after the
                // request ends.
                if (view != null) {
                    view.hideLoadingView();
                    view.setHttpException(1, e.getMessage());
                }
            }

            private void handleApplyPageInfo(ApplyPageInfoResponse bean) {
                if (view != null) {
                    view.hideLoadingView();
                    view.setApplyPageInfo(bean);
                }
            }
        });
    }

    /**
     * All five arguments go to the model unchanged and in the same order; this method neither
     * checks them nor fills in defaults.
     */
    @Override
    public void submitApply(String applyType, String styleCode, String mobile, String email, String code) {
        if (view == null || model == null) {
            return;
        }

        view.showLoadingView();

        subscribe(model.submitApply(applyType, styleCode, mobile, email, code), new BaseObserver<ClaimsCommonResponse>() {
            @Override
            public void onSuccess(ClaimsCommonResponse bean) {
                handleApplySuccess(bean);
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    view.hideLoadingView();
                    view.setHttpException(2, e.getMessage());
                }
            }

            // The loading view is hidden before setApplySuccess runs. The response may still carry
            // failType and failTypeMsg, which the view reads from the bean, since only transport
            // errors reach onFailure.
            private void handleApplySuccess(ClaimsCommonResponse bean) {
                if (view != null) {
                    view.hideLoadingView();
                    view.setApplySuccess(bean);
                }
            }
        });
    }
}
