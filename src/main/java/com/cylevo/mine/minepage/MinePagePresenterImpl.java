/*
 * Presenter that shows a loading view and subscribes to the model's points request through the
 * base subscribe helper. On either outcome it hides the loading view, then passes the bean or the
 * error message to the view.
 */
package com.cylevo.mine.minepage;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.cylevo.bean.PointsShopBean;

/**
 * Presenter层实现
 */
public class MinePagePresenterImpl extends BasePresenter<MinePageContract.MinePageModel, MinePageContract.MinePageView> implements MinePageContract.MinePagePresenter {

    public MinePagePresenterImpl(MinePageContract.MinePageView view) {
        super(new MinePageModelImpl(), view);
    }


    @Override
    public void loadPoints() {
        // The view may be null, so every view call is guarded; the request is still sent without a
        // view.
        if (view != null) {
            view.showLoadingView();
        }
        subscribe(model.fetchPointsShop(), new BaseObserver() {
            @Override
            public void onSuccess(Object o) {
                // The payload comes from BaseObserver untyped and is cast here, so a payload of
                // another type would throw ClassCastException.
                handlePointsResult((PointsShopBean) o);
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    view.hideLoadingView();
                    view.showError(e.getMessage());
                }
            }
        });
    }

    /**
     * Loading is hidden before the data is shown, the same order as the failure path.
     */
    private void handlePointsResult(PointsShopBean pointsShopBean) {
        if (view != null) {
            view.hideLoadingView();
            view.showPoints(pointsShopBean);
        }
    }


}
