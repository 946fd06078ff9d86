/*
 * Drives the sport award screen's network calls. Each public method shows the loading view and
 * asks the model for a Flowable. It wraps the result handling in an anonymous BaseObserver and
 * passes both to the inherited subscribe. On success, the observer casts the untyped data to the
 * expected result class, hides loading and calls the matching view callback. On failure, it hides
 * loading and passes the throwable's message to setHttpException.
 */
package com.pa.health.insurance.sportaward;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.insurance.bean.ChangeJdkTabInfo;
import com.pa.health.insurance.bean.RenewRewardInfo;
import com.pa.health.insurance.bean.TakeRenewRewardInfo;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class SportAwardIPresenterImpl extends BasePresenter<SportAwardContract.SportAwardModel, SportAwardContract.SportAwardView> implements SportAwardContract.SportAwardPresenter {

    /**
     * Copies of the constructor arguments, kept here for the anonymous observers to call.
     */
    private SportAwardContract.SportAwardModel model;

    private SportAwardContract.SportAwardView view;
    /**
     * These hold only the most recent request of each kind. Every call overwrites its field.
     */
    private Flowable<TopResponse<RenewRewardInfo>> renewRewardObservable;
    private Flowable<TopResponse<TakeRenewRewardInfo>> takeRenewRewardObservable;
    private Flowable<TopResponse<ChangeJdkTabInfo>> changeJdkTabObservable;


    public SportAwardIPresenterImpl(SportAwardContract.SportAwardModel model, SportAwardContract.SportAwardView view) {
        super(model, view);
        this.model = model;
        this.view = view;
    }

    @Override
    public void loadRenewReward(final String activityCode, String userCode, final boolean isLoadCouponInfo, final boolean isLoadJdkInfo) {
        view.showLoadingView();
        renewRewardObservable = model.requestRenewReward(activityCode, userCode);
        BaseObserver myObserver = new BaseObserver() {
            @Override
            public void onSuccess(Object data) {
                // The cast assumes data is a RenewRewardInfo. Any other type throws
                // ClassCastException here.
                handleRenewRewardInfo((RenewRewardInfo) data);
            }

            public void handleRenewRewardInfo(RenewRewardInfo result) {
                view.hideLoadingView();
                view.getRenewRewardInfo(result, isLoadCouponInfo, isLoadJdkInfo);
            }

            @Override
            public void onFailure(Throwable e) {
                view.hideLoadingView();
                // getMessage() can be null, and it is passed on as is.
                view.setHttpException(e.getMessage());
            }
        };
        subscribe(renewRewardObservable, myObserver);

    }

    @Override
    public void loadTakeRenewReward(String activityCode, String userCode, String rewardCode, String rewardName, String accessToken, String sceneCode, String projectCode) {
        view.showLoadingView();
        // All seven arguments go to the model in the same order they were received.
        takeRenewRewardObservable = model.requestTakeRenewReward(activityCode, userCode, rewardCode, rewardName, accessToken, sceneCode, projectCode);
        BaseObserver myObserver = new BaseObserver() {
            @Override
            public void onSuccess(Object data) {
                handleTakeRenewRewardInfo((TakeRenewRewardInfo) data);
            }

            public void handleTakeRenewRewardInfo(TakeRenewRewardInfo result) {
                view.hideLoadingView();
                view.getTakeRenewRewardInfo(result);
            }

            @Override
            public void onFailure(Throwable e) {
                view.hideLoadingView();
                view.setHttpException(e.getMessage());
            }
        };
        subscribe(takeRenewRewardObservable, myObserver);
    }

    @Override
    public void loadChangeJdkTab(String group, String sceneCode) {
        view.showLoadingView();
        changeJdkTabObservable = model.requestChangeJdkTab(group, sceneCode);
        BaseObserver myObserver = new BaseObserver() {
            @Override
            public void onSuccess(Object data) {
                handleChangeJdkTabInfo((ChangeJdkTabInfo) data);
            }

            public void handleChangeJdkTabInfo(ChangeJdkTabInfo result) {
                view.hideLoadingView();
                view.changeJdktab(result);
            }

            @Override
            public void onFailure(Throwable e) {
                view.hideLoadingView();
                view.setHttpException(e.getMessage());
            }
        };
        subscribe(changeJdkTabObservable, myObserver);
    }

    @Override
    public void deleteCoupon(String group, String sceneCode) {
        view.showLoadingView();
        // This shares changeJdkTabObservable with loadChangeJdkTab, so the field holds whichever
        // of the two requests ran last.
        changeJdkTabObservable = model.requestDelCoupon(group, sceneCode);
        BaseObserver myObserver = new BaseObserver() {
            @Override
            public void onSuccess(Object data) {
                // The data is cast to ChangeJdkTabInfo, the same type the tab-change observer
                // expects.
                handleDelCouponResult((ChangeJdkTabInfo) data);
            }

            public void handleDelCouponResult(ChangeJdkTabInfo result) {
                view.hideLoadingView();
                view.delCoupon(result);
            }

            @Override
            public void onFailure(Throwable e) {
                view.hideLoadingView();
                view.setHttpException(e.getMessage());
            }
        };
        subscribe(changeJdkTabObservable, myObserver);
    }

}
