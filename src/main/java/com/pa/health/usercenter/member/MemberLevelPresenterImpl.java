/*
 * Connects the member-center model to its view. Each load method subscribes to one model Flowable
 * through BasePresenter.subscribe and sends the result to a matching handle method, which calls
 * the view. Member-level failures are shown as errors, ad failures go to showAdError, and
 * score-rule and bell failures are dropped.
 */
package com.pa.health.usercenter.member;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.usercenter.bean.LittleBellBean;
import com.pa.health.usercenter.bean.MemberLevelAdBean;
import com.pa.health.usercenter.bean.MemberLevelList;

public class MemberLevelPresenterImpl extends BasePresenter<MemberLevelContract.MemberLevelModel, MemberLevelContract.MemberLevelView> implements MemberLevelContract.MemberLevelPresenter {

    /**
     * Typed copies of the constructor arguments, used by every load and handle method.
     */
    private MemberLevelContract.MemberLevelModel model;
    private MemberLevelContract.MemberLevelView view;

    public MemberLevelPresenterImpl(MemberLevelContract.MemberLevelModel model, MemberLevelContract.MemberLevelView view) {
        super(model, view);
        this.model = model;
        this.view = view;
    }

    @Override
    public void loadMemberLevel() {
        view.showLoadingView();
        // BaseObserver delivers an untyped Object, cast here to the model's payload type.
        subscribe(model.fetchMemberLevel(), new BaseObserver() {
            @Override
            public void onSuccess(Object o) {
                handleMemberLevel((MemberLevelList) o);
            }

            @Override
            public void onFailure(Throwable e) {
                // Hides loading first, then reports the failure message; in MemberLevelActivity
                // this shows the retry state and a toast.
                view.hideLoadingView();
                view.showError(e.getMessage());
            }
        });

    }

    @Override
    public void loadAd() {
        subscribe(model.fetchAd(), new BaseObserver() {
            @Override
            public void onSuccess(Object o) {
                handleAd((MemberLevelAdBean) o);
            }

            @Override
            public void onFailure(Throwable e) {
                // Ad failure is reported apart from the level error, so a failed ad does not block
                // the page.
                if (view != null) {
                    view.showAdError(e.getMessage());
                }
            }
        });
    }

    @Override
    public void loadScoreRule() {
        subscribe(model.fetchScoreRule(), new BaseObserver() {
            @Override
            public void onSuccess(Object o) {
                // The result passes to handleScoreRule, which does nothing with it.
                handleScoreRule((String) o);
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    @Override
    public void loadLittleBell() {
        subscribe(model.fetchLittleBell(), new BaseObserver() {
            @Override
            public void onSuccess(Object o) {
                handleLittleBell((LittleBellBean) o);
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    public void handleMemberLevel(MemberLevelList memberLevel) {
        view.hideLoadingView();
        // A null level is passed on as well; the view decides to show its error state.
        view.showMemberLevel(memberLevel);
    }

    public void handleAd(MemberLevelAdBean memberLevelListAd) {
        if (view != null) {
            view.showAd(memberLevelListAd);
        }
    }

    public void handleScoreRule(String memberLevelList) {
    }

    /**
     * Guards against a null view before forwarding the bell data.
     */
    public void handleLittleBell(LittleBellBean littleBellBean) {
        if (view != null) {
            view.showLittleBell(littleBellBean);
        }
    }
}
