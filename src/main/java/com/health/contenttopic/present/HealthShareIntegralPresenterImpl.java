/*
 * Reports a share event for points and routes the outcome back to the view. The constructor hands
 * a new IntegralEventPresenter to BasePresenter as the model and keeps the view.
 * requestShareIntegral subscribes to model.reportEvent with a BaseObserver whose success and
 * failure callbacks call the matching view method.
 */
package com.health.contenttopic.present;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.lib.common.bean.IntegralEvent;
import com.cylevo.integral.event.IntegralEventPresenter;
import com.cylevo.integral.event.contract.IntegralEventContract;

/**
 * @description present实现
 */
public class HealthShareIntegralPresenterImpl extends BasePresenter<IntegralEventContract,HealthShareIntegralContract.HealthShareIntegralView>
        implements HealthShareIntegralContract.HealthShareIntegralPresenter {


    public HealthShareIntegralPresenterImpl(HealthShareIntegralContract.HealthShareIntegralView view) {
        super(new IntegralEventPresenter(),view);
    }

    @Override
    public void requestShareIntegral(String bizCode, String itemCode, String itemValue) {
        // Both callbacks drop the outcome when view is null; on failure the view gets the
        // throwable's message, which may itself be null.
        subscribe(model.reportEvent(bizCode, itemCode, itemValue), new BaseObserver<IntegralEvent>() {

            @Override
            public void onSuccess(IntegralEvent t) {
                onIntegralReceived(t);
            }

            public void onIntegralReceived(IntegralEvent t) {
                if (view != null) {
                    view.getShareIntegralSuccess(t);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    view.getShareIntegralFailed(e.getMessage());
                }
            }
        });
    }
}
