/*
 * Connects RecommendPresentImpl to a ProductRecommendView. loadRecommend starts a request for a
 * product code, showRecommend copies the result's butadd field into the widget, and release calls
 * the presenter's onDestroy. The error and loading callbacks do nothing, so the panel keeps its
 * current content.
 */
package com.pa.health.comp.service.apply.preseedoctor;

import com.pa.health.comp.service.bean.ProductRecommend;
import com.pa.health.comp.service.view.ProductRecommendView;

public class RecommendViewImpl implements RecommendContract.RecommendView {

    private ProductRecommendView recommendView;
    private RecommendPresentImpl presenter;

    public RecommendViewImpl(ProductRecommendView recommendView) {
        this.recommendView = recommendView;
        presenter = new RecommendPresentImpl(this);
    }

    public void loadRecommend(String code) {
        presenter.requestRecommend(code);
    }

    public void release() {
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void showRecommend(ProductRecommend topResponse) {
        // A null result leaves the widget untouched.
        if (topResponse != null) {
            recommendView.setRecommend(topResponse.butadd);
        }
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void hideLoadingView() {

    }

    @Override
    public void showLoadingView() {

    }
}
