/*
 * Runs the four claim progress requests. Each method asks the model for a Flowable, keeps it in a
 * field, wraps the reply handling in a BaseObserver and hands both to BasePresenter.subscribe.
 * Successes go to the matching view method, while failures hide the loading view and call
 * setHttpException with type 1 for progress, 2 for urge, 3 for notice and 5 for recommendations.
 * The loading view is shown for progress only when asked and always for urge and notice. Different
 * parties hide it, so the view's reply handlers finish that work.
 */
package com.pa.health.comp.service.claimlist.claimprogress;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.comp.service.bean.ClaimsProgressList;
import com.pa.health.comp.service.bean.CommonMessageBean;
import com.pa.health.lib.common.bean.ProductsRecommendVos;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

/**
 * 理赔进度
 */
public class ClaimProgressPresenterImpl extends BasePresenter<ClaimProgressContract.ClaimProgressModel, ClaimProgressContract.ClaimProgressView> implements ClaimProgressContract.ClaimProgressPresenter {
    private ClaimProgressContract.ClaimProgressModel model;
    /**
     * Kept here as well as in BasePresenter so that the callbacks can reach the view directly.
     */
    private ClaimProgressContract.ClaimProgressView view;

    /**
     * Each field holds the latest Flowable of its kind and is replaced on every request.
     */
    private Flowable<TopResponse<ClaimsProgressList>> progressCall;
    private Flowable<TopResponse<CommonMessageBean>> urgeCall;
    private Flowable<TopResponse<CommonMessageBean>> noticeCall;
    private Flowable<TopResponse<ProductsRecommendVos>> recommendCall;

    public ClaimProgressPresenterImpl(ClaimProgressContract.ClaimProgressModel model, ClaimProgressContract.ClaimProgressView view) {
        super(model, view);
        this.model = model;
        this.view = view;
    }

    @Override
    public void requestProgress(String claimsApplyId, final boolean showLoading) {
        if (showLoading) {
            view.showLoadingView();
        }
        progressCall = model.fetchProgress(claimsApplyId);
        BaseObserver<ClaimsProgressList> callback = new BaseObserver<ClaimsProgressList>() {
            @Override
            public void onSuccess(ClaimsProgressList claimslist) {
                handleProgress(claimslist);
            }

            private void handleProgress(ClaimsProgressList claimslist) {
                // Success leaves the loading view up. setClaimsStatusMapSpeed either hides it or
                // waits for the recommendation reply, and receives showLoading to know which.
                view.setClaimsStatusMapSpeed(claimslist, showLoading);
            }

            @Override
            public void onFailure(Throwable throwable) {
                view.hideLoadingView();
                view.setHttpException(1, throwable.getMessage());
            }
        };
        subscribe(progressCall, callback);
    }

    @Override
    public void requestUrge(String docuNo, String remark) {
        view.showLoadingView();
        urgeCall = model.fetchUrge(docuNo, remark);
        BaseObserver<CommonMessageBean> callback = new BaseObserver<CommonMessageBean>() {
            @Override
            public void onSuccess(CommonMessageBean messageBean) {
                handleUrge(messageBean);
            }

            private void handleUrge(CommonMessageBean messageBean) {
                // The loading view stays up through the reload that setClaimsStatusUrge starts,
                // and that reload hides it.
                view.setClaimsStatusUrge(messageBean);
            }

            @Override
            public void onFailure(Throwable throwable) {
                view.hideLoadingView();
                view.setHttpException(2, throwable.getMessage());
            }
        };
        subscribe(urgeCall, callback);
    }

    @Override
    public void requestNotice(String docuNo) {
        view.showLoadingView();
        noticeCall = model.fetchNotice(docuNo);
        BaseObserver<CommonMessageBean> callback = new BaseObserver<CommonMessageBean>() {
            @Override
            public void onSuccess(CommonMessageBean messageBean) {
                handleNotice(messageBean);
            }

            private void handleNotice(CommonMessageBean messageBean) {
                // The notice reply hides the loading view itself before the view opens the PDF or
                // shows a toast.
                view.hideLoadingView();
                view.setClaimsNoticeUrl(messageBean);
            }

            @Override
            public void onFailure(Throwable throwable) {
                view.hideLoadingView();
                view.setHttpException(3, throwable.getMessage());
            }
        };
        subscribe(noticeCall, callback);
    }

    @Override
    public void requestRecommend(String pageCode, String docuno) {
        // No loading view is shown here, since this call follows a progress load; both outcomes
        // hide any loading view still up from that load.
        recommendCall = model.fetchRecommend(pageCode, docuno);
        BaseObserver<ProductsRecommendVos> callback = new BaseObserver<ProductsRecommendVos>() {
            @Override
            public void onSuccess(ProductsRecommendVos productsRecommendVos) {
                handleRecommend(productsRecommendVos);
            }

            private void handleRecommend(ProductsRecommendVos productsRecommendVos) {
                view.hideLoadingView();
                view.setProductsRecommendList(productsRecommendVos);
            }

            @Override
            public void onFailure(Throwable throwable) {
                view.hideLoadingView();
                view.setHttpException(5, throwable.getMessage());
            }
        };
        subscribe(recommendCall, callback);
    }
}
