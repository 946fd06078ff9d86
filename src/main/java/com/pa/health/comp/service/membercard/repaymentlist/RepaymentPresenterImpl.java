/*
 * Turns view requests into model Flowables and subscribes them through BasePresenter.subscribe,
 * with BaseObserver callbacks that forward results to the view. Each request stores its Flowable
 * in a field, replacing the previous one of the same kind. The showLoading flag is captured per
 * request and handed back so the view closes the right indicator. Failures are reported with a
 * type code that the view uses to decide on a toast and a page rollback.
 */
package com.pa.health.comp.service.membercard.repaymentlist;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.comp.service.bean.ClaimsCommonAdvertList;
import com.pa.health.comp.service.bean.RepayPdfInfo;
import com.pa.health.comp.service.bean.RepaymentInfo;
import com.pa.health.lib.common.bean.ProductsRecommendVos;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class RepaymentPresenterImpl extends BasePresenter<RepaymentContract.RepaymentModel, RepaymentContract.RepaymentView>
        implements RepaymentContract.RepaymentPresenter {

    /**
     * Own references to the model and view also passed to the base class; the callbacks below use
     * them.
     */
    private RepaymentContract.RepaymentView view;
    private RepaymentContract.RepaymentModel model;

    Flowable<TopResponse<RepaymentInfo>> repaymentInfoObservable;
    Flowable<TopResponse<RepayPdfInfo>> pdfInfoObservable;
    Flowable<TopResponse<ClaimsCommonAdvertList>> claimsAdvertObservable;
    Flowable<TopResponse<ProductsRecommendVos>> productsObservable;

    public RepaymentPresenterImpl(RepaymentContract.RepaymentModel model, RepaymentContract.RepaymentView view) {
        super(model, view);
        this.view = view;
        this.model = model;
    }

    @Override
    public void requestRepaymentList(String memberCardNo, String customerName, final int pageIndex, final int pageSize, final boolean showLoading) {
        // Only the initial load shows the full loader; on success the view closes it in
        // setRepaymentInfoList, and on failure it is closed through hideLoadingView(showLoading).
        if (showLoading) view.showLoadingView();
        repaymentInfoObservable = model.getRepaymentList(memberCardNo, customerName, pageIndex, pageSize);
        BaseObserver<RepaymentInfo> observer = new BaseObserver<RepaymentInfo>() {
            @Override
            public void onSuccess(RepaymentInfo response) {
                handleRepaymentInfo(response);
            }

            protected void handleRepaymentInfo(RepaymentInfo response) {
                // Closing the loader is left to the view, because an empty first page may start an
                // advert or product request that keeps it open.
                view.setRepaymentInfoList(response, showLoading);
            }

            @Override
            public void onFailure(Throwable error) {
                view.hideLoadingView(showLoading);
                // The list request reports failures as type 1, which lets the view undo a failed
                // page increment.
                view.setHttpException(1, error.getMessage());
            }
        };
        subscribe(repaymentInfoObservable, observer);
    }

    @Override
    public void requestPdfInfo(String docNo) {
        // The notice request always shows the full loader and closes it before delivering either
        // the result or the error.
        view.showLoadingView();
        pdfInfoObservable = model.getRepayPdfInfo(docNo);
        BaseObserver<RepayPdfInfo> observer = new BaseObserver<RepayPdfInfo>() {
            @Override
            public void onSuccess(RepayPdfInfo response) {
                handlePdfInfo(response);
            }

            protected void handlePdfInfo(RepayPdfInfo response) {
                view.hideLoadingView();
                view.setPdfInfo(response);
            }

            @Override
            public void onFailure(Throwable error) {
                view.hideLoadingView();
                view.setHttpException(2, error.getMessage());
            }
        };
        subscribe(pdfInfoObservable, observer);
    }

    @Override
    public void requestClaimsAdvert(String type, final boolean showLoading) {
        // No loader is shown here; the flag only says which indicator, opened by the list request,
        // must be closed.
        claimsAdvertObservable = model.getClaimsAdvertList(type);
        BaseObserver<ClaimsCommonAdvertList> observer = new BaseObserver<ClaimsCommonAdvertList>() {
            @Override
            public void onSuccess(ClaimsCommonAdvertList response) {
                handleAdvertList(response);
            }

            protected void handleAdvertList(ClaimsCommonAdvertList response) {
                // Closing before delivering means the loader is gone even when the view ignores a
                // null response.
                view.hideLoadingView(showLoading);
                view.setClaimsCommonAdvertList(response);
            }

            @Override
            public void onFailure(Throwable error) {
                view.hideLoadingView(showLoading);
                view.setHttpException(3, error.getMessage());
            }
        };
        subscribe(claimsAdvertObservable, observer);
    }

    @Override
    public void requestProductsRecommend(String productType, final boolean showLoading) {
        // Same flow as requestClaimsAdvert, with failures reported as type 4 so the view stays
        // silent.
        productsObservable = model.getProductsRecommend(productType);
        BaseObserver<ProductsRecommendVos> observer = new BaseObserver<ProductsRecommendVos>() {
            @Override
            public void onSuccess(ProductsRecommendVos response) {
                handleProductsList(response);
            }

            protected void handleProductsList(ProductsRecommendVos response) {
                view.hideLoadingView(showLoading);
                view.setProductsRecommendList(response);
            }

            @Override
            public void onFailure(Throwable error) {
                view.hideLoadingView(showLoading);
                view.setHttpException(4, error.getMessage());
            }
        };
        subscribe(productsObservable, observer);
    }
}
