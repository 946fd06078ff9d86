/*
 * Presenter that loads recommended products for a product id. It shows the loading view, gets a
 * Flowable from the model and subscribes it through BasePresenter.subscribe. The observer hides
 * the loading view on both paths, passing the result to the view on success and the throwable's
 * message on failure.
 */
package com.pa.health.comp.service.preclaim;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.lib.common.bean.ProductsRecommendVos;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

/**
 * 获取产品推荐列表
 */
public class ClaimsProductsRecommendPresenterImpl extends BasePresenter<PreClaimsContract.PreClaimsModel, PreClaimsContract.PreClaimsView>
        implements PreClaimsContract.PreClaimsPresenter {
    private PreClaimsContract.PreClaimsModel model;
    private Flowable<TopResponse<ProductsRecommendVos>> recommendSubscription;
    private PreClaimsContract.PreClaimsView view;

    public ClaimsProductsRecommendPresenterImpl(PreClaimsContract.PreClaimsModel model, PreClaimsContract.PreClaimsView view) {
        super(model, view);
        this.model = model;
        this.view = view;
    }

    @Override
    public void loadProductsRecommend(String productId) {
        view.showLoadingView();
        // The field is replaced on each call, so it keeps only the latest request's Flowable.
        recommendSubscription = model.fetchProductsRecommend(productId);
        BaseObserver observer = new BaseObserver() {
            @Override
            public void onSuccess(Object response) {
                // The untyped observer result is cast here, so the model must emit
                // ProductsRecommendVos.
                onRecommendationsLoaded((ProductsRecommendVos) response);
            }

            public void onRecommendationsLoaded(ProductsRecommendVos response) {
                view.hideLoadingView();
                view.setProductsRecommendList(response);
            }

            @Override
            public void onFailure(Throwable e) {
                view.hideLoadingView();
                // getMessage can be null for some throwables, and the view receives it as is.
                view.setHttpException(e.getMessage()); // 提示错误
            }
        };
        subscribe(recommendSubscription, observer);

    }
}
