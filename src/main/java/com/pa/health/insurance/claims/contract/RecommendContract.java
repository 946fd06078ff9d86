/*
 * Declares the roles for the recommended products list, which is fetched by type and name.
 */
package com.pa.health.insurance.claims.contract;

import com.pa.health.lib.common.bean.ProductsRecommendVos;
import com.pa.health.lib.common.bean.TopResponse;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;

import io.reactivex.Flowable;

/**
 * 推荐产品列表
 */
public interface RecommendContract {

    interface RecommendView extends BaseView {
        /**
         * The type comes back with the result, so one view can tell apart lists loaded for
         * different types.
         */
        public void setProductsRecommend(String type, ProductsRecommendVos productsRecommendVoses);
        public void setHttpException(int code, String msg);

    }

    interface RecommendPresenter extends Presenter {
        public void loadProductsRecommend(String type, String name);

    }

    interface RecommendModel extends BaseModel {
        Flowable<TopResponse<ProductsRecommendVos>> loadProductsRecommend(String type, String name);

    }
}
