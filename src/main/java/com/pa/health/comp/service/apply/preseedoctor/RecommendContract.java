/*
 * Declares how the recommendation panel's model, view and presenter talk. The model returns a
 * Flowable fetched by product type, and the view receives the unwrapped ProductRecommend or an
 * error message.
 */
package com.pa.health.comp.service.apply.preseedoctor;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.comp.service.bean.ProductRecommend;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class RecommendContract {

    interface RecommendModel extends BaseModel {

        /**
         * Returns a Flowable stream wrapping the ProductRecommend in a TopResponse.
         */
        Flowable<TopResponse<ProductRecommend>> requestRecommend(String productType);
    }

    public interface RecommendView extends BaseView {

        void showRecommend(ProductRecommend topResponse);

        void showError(String message);
    }

    /**
     * Adds nothing to Presenter; the request method lives on RecommendPresentImpl itself.
     */
    interface RecommendPresenter extends Presenter {

    }

}
