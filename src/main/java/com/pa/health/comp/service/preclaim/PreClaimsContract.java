/*
 * Declares the pieces of the recommendation request for the pre-claim success page. The view
 * receives either a ProductsRecommendVos or an error message, the presenter starts the load for a
 * given type, and the model returns the response as a Flowable of TopResponse.
 */
package com.pa.health.comp.service.preclaim;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.lib.common.bean.ProductsRecommendVos;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

/**
 * MVP. contract
 */
public interface PreClaimsContract {

    /**
     * view
     */
    interface PreClaimsView extends BaseView{

        /**
         * 设置产品推荐
         * @param productsRecommendVos 产品推荐列表
         */
        void setProductsRecommendList(ProductsRecommendVos productsRecommendVos);

        /**
         * 设置异常信息
         * @param msg 业务信息
         */
        void setHttpException(String msg);
    }

    /**
     * presenter
     */
    interface PreClaimsPresenter extends Presenter {

        /**
         * 获取产品推荐列表
         * @param claimsApplyType 推荐类型
         */
        void loadProductsRecommend(String claimsApplyType);
    }

    /**
     * Supplies the data the presenter loads; implemented by PreClaimsModelImpl.
     */
    interface PreClaimsModel extends BaseModel {

        /**
         * 获取产品推荐列表
         * @param claimsApplyType 推荐类型
         */
        Flowable<TopResponse<ProductsRecommendVos>> fetchProductsRecommend(String claimsApplyType);
    }
}
