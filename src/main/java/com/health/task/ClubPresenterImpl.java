/*
 * Connects a ClubView to a ClubModelImpl that the presenter creates itself. Each public call shows
 * the view's progress indicator and then starts a model request. When the request ends, the
 * callback hides progress and passes either the parsed bean or the error message to the view. Join
 * results and member-contract results report errors through different view methods.
 */
package com.health.task;

import android.content.Context;

import com.health.bean.HelloRunJoinResponseBean;
import com.health.bean.HelloRunMmberContractBean;
import com.cylevo.callback.ObjectCallback;

public class ClubPresenterImpl implements HealthTaskContract.ClubPresenter {
    private HealthTaskContract.ClubModel model;
    private HealthTaskContract.ClubView view;

    public ClubPresenterImpl(HealthTaskContract.ClubView view, Context context) {
        this.view = view;
        this.model = new ClubModelImpl(context);
    }

    @Override
    public void joinClub(String platformMemberId, String mobilePhoneNo, String customerName,String openId) {
        view.showProgress();
        model.joinClub(platformMemberId, mobilePhoneNo, customerName,openId,new ObjectCallback<HelloRunJoinResponseBean>(HelloRunJoinResponseBean.class) {
            @Override
            public boolean handleError(int i, String s) {
                // Progress is hidden before the error is passed on, in both callbacks, so the
                // indicator does not stay up after a request ends.
                view.hideProgress();
                view.setHttpException(s);
                return true;
            }

            @Override
            public void onData(HelloRunJoinResponseBean bean) throws Exception {
                view.hideProgress();
                view.joinHelloRunClub(bean);
            }
        });
    }

    @Override
    public void checkMemberContract() {
        view.showProgress();
        model.fetchMemberContract(new ObjectCallback<HelloRunMmberContractBean>(HelloRunMmberContractBean.class) {
            @Override
            public boolean handleError(int i, String s) {
                view.hideProgress();
                view.setDeteminUserInfoHttpException(s);
                return true;
            }

            @Override
            public void onData(HelloRunMmberContractBean bean) {
                view.hideProgress();
                // A null bean goes to the same error method with an empty message, so the view
                // gets a status string only when a bean is present.
                if (null != bean) {
                    view.getDeteminUserInfo(bean.getStatus());
                } else {
                    view.setDeteminUserInfoHttpException("");
                }
            }
        });
    }
}
