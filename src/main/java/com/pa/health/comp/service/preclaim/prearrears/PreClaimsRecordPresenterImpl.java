/*
 * Presenter for both pre-claim pages. Each of its four loaders takes a Flowable from the model,
 * wraps it in a BaseObserver and hands both to the base subscribe. Success goes to the matching
 * view setter. Failure goes to setHttpException with a flag telling the view which request failed:
 * 1 for the arrears page, 2 for repayment records, 3 for adverts, 4 for product recommendations.
 * Indicator handling differs per loader. loadArrearsPage can open the indicator but never closes
 * it on success, so the view or a follow-up advert or product load must close it.
 */
package com.pa.health.comp.service.preclaim.prearrears;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.comp.service.bean.ClaimsCommonAdvertList;
import com.pa.health.comp.service.bean.PreClaimsArrearsInfo;
import com.pa.health.comp.service.bean.RepayRecordListBean;
import com.pa.health.lib.common.bean.ProductsRecommendVos;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class PreClaimsRecordPresenterImpl extends BasePresenter<PreArrearsContract
        .PreArrearsModel, PreArrearsContract.PreArrearsView> implements PreArrearsContract.PreArrearsPresenter {

    /**
     * Model and view are kept in local fields so the anonymous observers can reach them.
     */
    private PreArrearsContract.PreArrearsModel model;
    private PreArrearsContract.PreArrearsView view;
    /**
     * Each loader replaces its field with the newest request, so a field holds only the latest
     * Flowable of its kind.
     */
    private Flowable<TopResponse<PreClaimsArrearsInfo>> arrearsObservable;
    private Flowable<TopResponse<RepayRecordListBean>> recordObservable;
    private Flowable<TopResponse<ClaimsCommonAdvertList>> advertObservable;
    private Flowable<TopResponse<ProductsRecommendVos>> productsObservable;

    public PreClaimsRecordPresenterImpl(PreArrearsContract.PreArrearsModel model, PreArrearsContract
            .PreArrearsView view) {
        super(model, view);
        this.model = model;
        this.view = view;
    }

    @Override
    public void loadArrearsPage(String caseNo, String pageIndex, final boolean isLoading) {
        if (isLoading) {
            view.showLoadingView();
        }
        arrearsObservable = model.getPreClaimsArrears(caseNo, pageIndex);
        BaseObserver<PreClaimsArrearsInfo> observer = new BaseObserver<PreClaimsArrearsInfo>() {
            @Override
            public void onSuccess(PreClaimsArrearsInfo response) {
                // No indicator is hidden here. setPreClaimsArrearsList closes it directly or hands
                // that job to loadRecords or loadProductsRecommend through the same isLoading
                // value.
                handleArrears(response);
            }

            public void handleArrears(PreClaimsArrearsInfo data) {
                //预赔待还分页
                view.setPreClaimsArrearsList(data, isLoading);
            }

            @Override
            public void onFailure(Throwable e) {
                // On failure the indicator is closed here, and setHttpException is then called
                // with flag 1.
                if (view != null && isLoading) {
                    view.hideLoadingView();
                }
                //预赔待还分页
                view.setHttpException(1, e.getMessage());
            }
        };
        subscribe(arrearsObservable, observer);
    }

    @Override
    public void loadArrears(String caseNo, String pageIndex) {
        // Records loading always shows the indicator and closes it on both success and failure.
        // Errors report flag 2.
        view.showLoadingView();
        recordObservable = model.getRepayRecordList(caseNo, pageIndex);
        BaseObserver<RepayRecordListBean> observer = new BaseObserver<RepayRecordListBean>() {
            @Override
            public void onSuccess(RepayRecordListBean response) {
                handleRecords(response);
            }

            public void handleRecords(RepayRecordListBean data) {
                view.hideLoadingView();
                //预赔待还记录
                view.setPreClaimsRecordList(data);
            }

            @Override
            public void onFailure(Throwable e) {
                view.hideLoadingView();
                //预赔待还记录
                view.setHttpException(2, e.getMessage());
            }
        };
        subscribe(recordObservable, observer);
    }

    @Override
    public void loadRecords(String type, final boolean isLoading) {
        // The advert and product loaders never open the indicator. With isLoading true, they close
        // the one opened earlier by loadArrearsPage.
        advertObservable = model.getClaimsCommonAdvert(type);
        BaseObserver<ClaimsCommonAdvertList> observer = new BaseObserver<ClaimsCommonAdvertList>() {
            @Override
            public void onSuccess(ClaimsCommonAdvertList response) {
                handleAdvert(response);
            }

            public void handleAdvert(ClaimsCommonAdvertList data) {
                if (isLoading && null != view) {
                    view.hideLoadingView();
                }
                view.setClaimsCommonAdvertList(data);
            }

            @Override
            public void onFailure(Throwable e) {
                if (isLoading && null != view) {
                    view.hideLoadingView();
                }
                // Flag 3 tells the arrears list page to skip the toast for an advert failure.
                view.setHttpException(3, e.getMessage());
            }
        };
        subscribe(advertObservable, observer);
    }

    @Override
    public void loadProductsRecommend(String productType, final boolean isLoading) {
        productsObservable = model.getProductsRecommend(productType);
        BaseObserver<ProductsRecommendVos> observer = new BaseObserver<ProductsRecommendVos>() {
            @Override
            public void onSuccess(ProductsRecommendVos response) {
                handleProducts(response);
            }

            public void handleProducts(ProductsRecommendVos data) {
                if (isLoading && null != view) {
                    view.hideLoadingView();
                }
                view.setProductsRecommendList(data);
            }

            @Override
            public void onFailure(Throwable e) {
                if (isLoading && null != view) {
                    view.hideLoadingView();
                }
                // Flag 4 tells the arrears list page to skip the toast for a product
                // recommendation failure.
                view.setHttpException(4, e.getMessage());
            }
        };
        subscribe(productsObservable, observer);
    }
}
