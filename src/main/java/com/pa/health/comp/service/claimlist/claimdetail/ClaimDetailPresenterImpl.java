/*
 * Implements the claim detail presenter. Each of the four public methods shows the loading view,
 * asks the model for a Flowable, and passes it with a BaseObserver to the inherited subscribe. The
 * observer's callbacks hide the loading view and deliver either the payload or the error message
 * to the view. onSuccess receives the payload type rather than the TopResponse wrapper. The
 * presenter keeps its own references to view and model alongside those given to BasePresenter,
 * plus the latest Flowable of each request kind.
 */
package com.pa.health.comp.service.claimlist.claimdetail;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.comp.service.bean.ClaimCommonInfo;
import com.pa.health.comp.service.bean.CommonMessageBean;
import com.pa.health.lib.common.bean.HealthQbUrlInfo;
import com.pa.health.lib.common.bean.TopResponse;
import com.cylevo.bean.ClaimDetailInfo;

import io.reactivex.Flowable;

public class ClaimDetailPresenterImpl extends BasePresenter<ClaimDetailContract.ClaimDetailDataSource, ClaimDetailContract.ClaimDetailView> implements ClaimDetailContract.ClaimDetailPresenterApi {
    private ClaimDetailContract.ClaimDetailView view;
    private ClaimDetailContract.ClaimDetailDataSource model;

    /**
     * Each field holds the Flowable from the most recent call of its kind and is overwritten on
     * every call. Nothing else in this class reads them.
     */
    private Flowable<TopResponse<ClaimDetailInfo>> claimDetailSource;
    private Flowable<TopResponse<ClaimCommonInfo>> cancelClaimSource;
    private Flowable<TopResponse<HealthQbUrlInfo>> walletUrlSource;
    private Flowable<TopResponse<CommonMessageBean>> claimsNoticeSource;

    public ClaimDetailPresenterImpl(ClaimDetailContract.ClaimDetailDataSource model, ClaimDetailContract.ClaimDetailView view) {
        super(model, view);
        this.view = view;
        this.model = model;
    }


    @Override
    public void loadClaimDetail(String reportNo, String caseNo, String lang) {
        view.showLoadingView();
        claimDetailSource = model.fetchClaimDetail(reportNo, caseNo, lang);
        BaseObserver<ClaimDetailInfo> observer = new BaseObserver<ClaimDetailInfo>() {
            @Override
            public void onSuccess(ClaimDetailInfo data) {
                // The view is updated first and then the loading view is hidden. loadClaimsNotice
                // uses the reverse order.
                view.refreshClaimDetailInfo(data);
                view.hideLoadingView();
            }

            @Override
            public void onFailure(Throwable e) {
                // The loading view is hidden before the error is shown. e.getMessage() can be null
                // for exceptions built without a message.
                view.hideLoadingView();
                view.setHttpException(e.getMessage());
            }

        };
        subscribe(claimDetailSource, observer);
    }

    @Override
    public void cancelClaim(String cusCode, String applyId) {
        view.showLoadingView();
        cancelClaimSource = model.requestCancelClaim(cusCode, applyId);
        BaseObserver<ClaimCommonInfo> observer = new BaseObserver<ClaimCommonInfo>() {
            @Override
            public void onSuccess(ClaimCommonInfo data) {
                // The ClaimCommonInfo body is not forwarded. The view only hears that cancelling
                // succeeded.
                view.cancleClaimSuccess();
                view.hideLoadingView();
            }

            @Override
            public void onFailure(Throwable e) {
                view.hideLoadingView();
                view.setHttpException(e.getMessage());
            }

        };
        subscribe(cancelClaimSource, observer);
    }

    @Override
    public void loadWalletUrl(String cusCode, String caseNo, String lang) {
        view.showLoadingView();
        walletUrlSource = model.fetchWalletUrl(cusCode, caseNo, lang);
        BaseObserver<HealthQbUrlInfo> observer = new BaseObserver<HealthQbUrlInfo>() {
            @Override
            public void onSuccess(HealthQbUrlInfo data) {
                view.setWalletUrl(data);
                view.hideLoadingView();
            }

            @Override
            public void onFailure(Throwable e) {
                view.hideLoadingView();
                view.setHttpException(e.getMessage());
            }

        };
        subscribe(walletUrlSource, observer);
    }

    @Override
    public void loadClaimsNotice(String cusCode) {
        view.showLoadingView();
        claimsNoticeSource = model.fetchClaimsNotice(cusCode);
        BaseObserver<CommonMessageBean> observer = new BaseObserver<CommonMessageBean>() {
            @Override
            public void onSuccess(CommonMessageBean data) {
                // The loading view is hidden before the notice data is delivered, unlike the other
                // success paths.
                view.hideLoadingView();
                view.setClaimsNoticeUrl(data);

            }

            @Override
            public void onFailure(Throwable e) {
                view.hideLoadingView();
                view.setHttpException(e.getMessage());
            }

        };
        subscribe(claimsNoticeSource, observer);
    }
}
