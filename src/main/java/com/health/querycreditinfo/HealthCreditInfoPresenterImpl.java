/*
 * Presenter that builds its own CreditInfoModelImpl. Each queryCreditInfo call subscribes to the
 * member fetch and passes the caller's source and callback through to the view. Success goes to
 * showCreditMembers and failure to showError.
 */
package com.health.querycreditinfo;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.health.task.creditstatue.CreditStatueCallback;
import com.cylevo.healthmoudle.opencredit.CreditMembersBean;

public class HealthCreditInfoPresenterImpl extends BasePresenter<CreditInfoContract.CreditInfoModel,
        CreditInfoContract.CreditInfoView> implements CreditInfoContract.CreditInfoPresenter {

    public HealthCreditInfoPresenterImpl(@NonNull FragmentActivity activity, CreditInfoContract
            .CreditInfoView view) {
        super(activity, new CreditInfoModelImpl(), view);
    }

    public void queryCreditInfo(@NonNull final String source, @NonNull final
    CreditStatueCallback callback) {
        // With no view there is nothing to report to, so no request is sent.
        if (view == null) {
            return;
        }

        subscribe(model.fetchCreditMembers(), new BaseObserver() {
            @Override
            public void onSuccess(Object bean) {
                // The cast assumes BaseObserver delivers the CreditMembersBean. Any other object
                // throws ClassCastException here.
                notifyCreditMembers((CreditMembersBean) bean);
            }

            public void notifyCreditMembers(CreditMembersBean bean) {
                view.showCreditMembers(bean, source, callback);
            }

            @Override
            public void onFailure(Throwable e) {
                // Only the message is forwarded, and it can be null for exceptions created without
                // one.
                view.showError(e.getMessage(), callback);
            }
        });
    }

}
