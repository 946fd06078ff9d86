/*
 * Runs the two claim home requests. Each load method shows the loading view, asks the model for a
 * Flowable and subscribes an observer through BasePresenter. On success the observer hands the
 * data to the view; on failure it hides the loading view and reports the error with a request
 * code. The latest Flowable of each kind is kept in a field, and each call replaces it.
 */
package com.pa.health.comp.service.claimhome;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.comp.service.bean.ClaimHomePageInfo;
import com.pa.health.comp.service.claimhome.ClaimHomeContract.ClaimHomeModel;
import com.pa.health.comp.service.claimhome.ClaimHomeContract.ClaimHomePresenter;
import com.pa.health.comp.service.claimhome.ClaimHomeContract.ClaimHomeView;
import com.pa.health.lib.common.bean.IdentityInfo;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

/**
 * 理赔首页
 */
public class ClaimHomePresenterImpl extends BasePresenter<ClaimHomeModel, ClaimHomeView> implements ClaimHomePresenter {
    /**
     * Overwritten by every load call; nothing in this class reads them again after passing them to
     * subscribe.
     */
    private Flowable<TopResponse<ClaimHomePageInfo>> claimHomeCall;
    private Flowable<TopResponse<IdentityInfo>> identityCall;
    private ClaimHomeModel model;
    private ClaimHomeView view;

    public ClaimHomePresenterImpl(ClaimHomeModel model, ClaimHomeView view) {
        super(model, view);
        this.model = model;
        this.view = view;
    }

    @Override
    public void loadClaimHomePage(String cityCode, String zoneCode) {
        // 开始请求并显示loading view
        view.showLoadingView();
        claimHomeCall = model.queryClaimHomePage(cityCode, zoneCode);
        BaseObserver<ClaimHomePageInfo> observer = new BaseObserver<ClaimHomePageInfo>() {
            @Override
            public void onSuccess(ClaimHomePageInfo info) {
                handleClaimHomeInfo(info);
            }

            @Override
            public void onFailure(Throwable e) {
                view.hideLoadingView();
                // Code 1 marks a failed home page request. The permission check uses 2, so the
                // view can tell the two failures apart.
                view.setHttpException(1, e.getMessage());
            }
        };
        subscribe(claimHomeCall, observer);
    }

    @Override
    public void loadIdentityInfo(String identityType) {
        // 开始请求并显示loading view
        view.showLoadingView();
        identityCall = model.queryIdentityInfo(identityType);
        BaseObserver<IdentityInfo> observer = new BaseObserver<IdentityInfo>() {
            @Override
            public void onSuccess(IdentityInfo info) {
                handleIdentityInfo(info);
            }

            @Override
            public void onFailure(Throwable e) {
                view.hideLoadingView();
                view.setHttpException(2, e.getMessage());
            }
        };
        subscribe(identityCall, observer);
    }

    /**
     * Sets the page data before hiding the loading view, whereas the identity path hides first.
     * Either way, each successful response hides the loading view once.
     */
    private void handleClaimHomeInfo(ClaimHomePageInfo info) {
        // 结束请求并隐藏loading view
        view.setClaimHomeInfo(info);
        view.hideLoadingView();
    }

    private void handleIdentityInfo(IdentityInfo info) {
        // 结束请求并隐藏loading view
        view.hideLoadingView();
        view.setCheckIdentityInfo(info);
    }
}
