/*
 * Runs the recommendation request. requestRecommend subscribes to the model's Flowable through the
 * base class and forwards a success or a failure to the view.
 */
package com.pa.health.comp.service.apply.preseedoctor;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.comp.service.bean.ProductRecommend;

public class RecommendPresentImpl extends BasePresenter<RecommendContract.RecommendModel, RecommendContract.RecommendView>
        implements RecommendContract.RecommendPresenter {

    public RecommendPresentImpl(RecommendContract.RecommendView view) {
        super(new RecommendModelImpl(), view);
    }

    public void requestRecommend(String code) {
        subscribe(model.requestRecommend(code), new BaseObserver() {
            @Override
            public void onSuccess(Object topResponse) {
                // The cast expects the observer to deliver the unwrapped ProductRecommend; any
                // other object throws ClassCastException.
                showRecommend((ProductRecommend) topResponse);
            }

            public void showRecommend(ProductRecommend topResponse) {
                // Both the success and failure paths check view for null, so a result that arrives
                // when no view is set is dropped.
                if (view != null) {
                    view.showRecommend(topResponse);
                }
            }

            @Override
            public void onFailure(Throwable ex) {
                if (view != null) {
                    view.showError(ex.getMessage());
                }

            }
        });
    }
}
