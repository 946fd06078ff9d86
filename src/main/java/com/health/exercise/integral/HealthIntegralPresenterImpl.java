/*
 * Turns view requests into model calls: queryIntegral and drawIntegral each subscribe to the
 * model's stream and send the outcome back to the view. On success the cast response goes to
 * showQueryResult or showDrawResult, together with the caller's original arguments. On failure
 * showError is called with code 1 for a query and 2 for a draw. Both methods return silently when
 * model is null, and each callback skips the view when it is null.
 */
package com.health.exercise.integral;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.health.exercise.integral.bean.HealthQueryIntegralBean;
import com.health.exercise.integral.bean.HealthRecIntegralBean;

public class HealthIntegralPresenterImpl extends BasePresenter<IntegralContract.IntegralModel, IntegralContract.IntegralView> implements IntegralContract.IntegralPresenter {


    public HealthIntegralPresenterImpl(IntegralContract.IntegralView view) {
        // The model is created here, so each presenter owns its own IntegralModelImpl.
        super(new IntegralModelImpl(), view);
    }

    /**
     * The arguments are final so the anonymous observer can echo them back to the view, which lets
     * the view tell which request a result answers.
     */
    @Override
    public void queryIntegral(final String healthParentCode, final int type) {
        if (model == null) return;
        subscribe(model.queryIntegral(healthParentCode), new BaseObserver() {

            @Override
            public void onSuccess(Object data) {
                handleQueryResult((HealthQueryIntegralBean) data);
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (view != null){
                    view.showError(1, throwable.getMessage());
                }
            }

            /**
             * 处理查询结果响应
             */
            public void handleQueryResult(HealthQueryIntegralBean result) {
                if (view != null){
                    view.showQueryResult(result, healthParentCode, type);
                }
            }
        });
    }

    @Override
    public void drawIntegral(final String healthParentCode,  String blackBox, final boolean receive) {
        if (model == null) return;
        subscribe(model.drawIntegral(healthParentCode, blackBox), new BaseObserver() {

            @Override
            public void onSuccess(Object data) {
                handleDrawResult((HealthRecIntegralBean) data);
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (view != null){
                    view.showError(2, throwable.getMessage());
                }
            }

            /**
             * 处理领取结果响应
             */
            public void handleDrawResult(HealthRecIntegralBean result) {
                if (view != null){
                    view.showDrawResult(result, healthParentCode, receive);
                }
            }

        });
    }
}
