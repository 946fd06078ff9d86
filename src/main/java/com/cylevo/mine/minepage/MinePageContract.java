/*
 * Groups the model, view and presenter interfaces for the points screen: the presenter asks the
 * model for a Flowable of the points data, then hands the view either the payload or an error
 * message.
 */
package com.cylevo.mine.minepage;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.lib.common.bean.TopResponse;
import com.cylevo.bean.PointsShopBean;

import io.reactivex.Flowable;

/**
 * 契约类
 */
public interface MinePageContract {

    interface MinePageModel extends BaseModel {
        Flowable<TopResponse<PointsShopBean>> fetchPointsShop();

    }

    interface MinePageView extends BaseView {
        void showPoints(PointsShopBean pointsShopBean);

        // 显示错误信息
        void showError(String message);

    }

    interface MinePagePresenter extends Presenter {
        void loadPoints();

    }
}
