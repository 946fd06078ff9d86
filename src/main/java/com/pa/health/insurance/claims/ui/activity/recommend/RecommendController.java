/*
 * Connects a CommonRecommendView to a recommend presenter: the caller builds the controller, calls
 * initPresenter before loadRecommend, and calls releasePresenter when done. Results come back
 * through setProductsRecommend or setHttpException, which notify the status callback only while
 * the activity is alive.
 */
package com.pa.health.insurance.claims.ui.activity.recommend;

import android.app.Activity;
import android.view.View;

import com.pa.health.insurance.claims.contract.RecommendContract;
import com.pa.health.insurance.claims.presenter.CommonRecommendPresenterImpl;
import com.pa.health.insurance.claims.view.CommonRecommendView;
import com.pa.health.lib.common.bean.ProductsRecommendVos;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.ListUtil;

/**
 * 推荐商品控件控制
 */

public class RecommendController implements RecommendContract.RecommendView {
    private RecommendContract.RecommendPresenter presenter;
    private CommonRecommendView recommendView;

    public interface RecommendStatusCallback {
        void onCallBackStatus();
    }

    private RecommendStatusCallback mStatusCallback;
    private Activity                mActivity;

    public RecommendController(Activity activity, View contentView, RecommendStatusCallback statusCallback) {
        // contentView must be a CommonRecommendView; any other view fails this cast.
        recommendView = (CommonRecommendView) contentView;
        mActivity = activity;
        mStatusCallback = statusCallback;

    }

    public void initPresenter() {
        presenter = new CommonRecommendPresenterImpl(this);
    }

    public void loadRecommend(String scene, String productCode) {
        // Requests made before initPresenter are dropped without notice.
        if(presenter != null){
            presenter.loadProductsRecommend(scene,productCode);
        }
    }

    public void releasePresenter() {
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingView() {

    }

    @Override
    public void setProductsRecommend(String scene, ProductsRecommendVos data) {
        if (!ActivityUtils.isActivityAlive(mActivity)) {
            return;
        }
        // The callback runs for every live response, null or empty ones included, before the view
        // changes.
        mStatusCallback.onCallBackStatus();
        if (data == null) {
            return;
        }
        // An empty list hides the view; a null response leaves its visibility unchanged.
        if (ListUtil.isNotEmpty(data.getProductsRecommendVos())) {
            recommendView.setVisibility(View.VISIBLE);
            recommendView.setRecommendList(data.getProductsRecommendVos(), data.getTitle(), scene);
        } else {
            recommendView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setHttpException(int httpCode, String msg) {
        if (!ActivityUtils.isActivityAlive(mActivity)) {
            return;
        }
        mStatusCallback.onCallBackStatus();
    }

}
