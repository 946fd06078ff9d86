/*
 * Loads recommended products for a recommend type and document number and hands them to a
 * RecommendView. The constructor builds its own RecommendRepository as the model.
 * loadProductsRecommend subscribes to the model's stream and sends success to setProductsRecommend
 * and failure to setHttpException with code 2.
 */
package com.pa.health.insurance.claims.presenter;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.insurance.claims.contract.RecommendContract;
import com.pa.health.insurance.claims.model.repository.RecommendRepository;
import com.pa.health.lib.common.bean.ProductsRecommendVos;

public class CommonRecommendPresenterImpl extends BasePresenter<RecommendContract.RecommendModel, RecommendContract.RecommendView> implements RecommendContract.RecommendPresenter {

    private RecommendContract.RecommendView recommendView;

    public CommonRecommendPresenterImpl(RecommendContract.RecommendView recommendView) {
        super(new RecommendRepository(), recommendView);
        this.recommendView = recommendView;
    }

    /**
     * recommendType is final so the callback can pass it back with the result, letting the view
     * match each answer to the type it asked for.
     */
    @Override
    public void loadProductsRecommend(final String recommendType, String docuNo) {
        // With no model or view, the method returns before any request is made, and the view hears
        // nothing.
        if (model == null || recommendView == null) {
            return;
        }

        subscribe(model.loadProductsRecommend(recommendType, docuNo), new BaseObserver<ProductsRecommendVos>() {
            @Override
            public void onSuccess(ProductsRecommendVos bean) {
                handleRecommendProducts(bean);
            }

            // No loading view is shown or hidden here, so a failure only reports code 2 with the
            // exception message.
            @Override
            public void onFailure(Throwable e) {
                if (recommendView != null) {
                    recommendView.setHttpException(2, e.getMessage());
                }
            }

            private void handleRecommendProducts(ProductsRecommendVos bean) {
                if (recommendView != null) {
                    recommendView.setProductsRecommend(recommendType, bean);
                }
            }
        });
    }
}
