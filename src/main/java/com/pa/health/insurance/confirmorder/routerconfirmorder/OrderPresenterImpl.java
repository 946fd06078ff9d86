/*
 * Drives the three requests of the confirm-order screen. Each public method shows the loading view
 * and subscribes to the model's Flowable through BasePresenter.subscribe, using a BaseObserver
 * typed on the payload rather than on TopResponse. Each callback hides the loading view and then
 * calls the view's matching success or failure method. The constructor creates the model, and the
 * view is the one passed in.
 */
package com.pa.health.insurance.confirmorder.routerconfirmorder;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.insurance.bean.CalcPriceNew;
import com.pa.health.insurance.bean.GeneCalcPriceParamBean;
import com.pa.health.insurance.bean.GeneOrderParamBean;
import com.pa.health.insurance.bean.Insurant;
import com.pa.health.insurance.bean.MemRightsConfirmOrderInfo;
import com.pa.health.lib.common.bean.OrderInfo;

import java.util.List;

/**
 * 确认下单
 */
public class OrderPresenterImpl extends BasePresenter<OrderContract.Model,OrderContract.View2> implements OrderContract.Presenter{

    /**
     * Each presenter builds its own OrderModelImpl, so every instance has a model of its own.
     */
    public OrderPresenterImpl(OrderContract.View2 view) {
        super(new OrderModelImpl(), view);
    }


    @Override
    public void acquireOrder() {
        // view is used here without a null check, so these methods must be called while a view is
        // set; only the callbacks below test it for null.
        view.showLoadingView();
        subscribe(model.fetchConfirmOrder(), new BaseObserver<MemRightsConfirmOrderInfo>() {
            @Override
            public void onSuccess(MemRightsConfirmOrderInfo info) {
                onAcquireOrderResult(info);
            }

            @Override
            public void onFailure(Throwable e) {
                // When view is null the result is dropped and the loading view stays shown.
                // Otherwise the loading view is hidden first, then the Throwable's message is
                // passed on, and that message can be null.
                if (view != null) {
                    view.hideLoadingView();
                    view.onAcquireOrderFailed(e.getMessage());
                }
            }

            // Named topResponse, but it receives the unwrapped payload, not the TopResponse
            // wrapper.
            private void onAcquireOrderResult(MemRightsConfirmOrderInfo topResponse) {
                if (view != null) {
                    view.hideLoadingView();
                    view.onAcquireOrderSuccess(topResponse);
                }
            }
        });
    }

    @Override
    public void calcPrice(GeneCalcPriceParamBean param, final boolean isRefreshInsurantData, final List<Insurant> list) {
        view.showLoadingView();
        subscribe(model.fetchCalcPrice(param), new BaseObserver<CalcPriceNew>() {
            @Override
            public void onSuccess(CalcPriceNew calcPriceNew) {
                onCalcPriceResult(calcPriceNew);
            }
            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    view.hideLoadingView();
                    view.onCalcPriceFailed(e.getMessage());
                }
            }
            private void onCalcPriceResult(CalcPriceNew topResponse) {
                if (view != null) {
                    view.hideLoadingView();
                    view.onCalcPriceSuccess(topResponse, isRefreshInsurantData, list);
                }
            }
        });
    }

    @Override
    public void generateOrder(GeneOrderParamBean param) {
        view.showLoadingView();
        subscribe(model.fetchGenerateOrder(param), new BaseObserver<OrderInfo>() {
            @Override
            public void onSuccess(OrderInfo orderInfo) {
                onGenerateOrderResult(orderInfo);
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    view.hideLoadingView();
                    view.onGenerateOrderFailed(e.getMessage());
                }
            }

            // Same order as the other handlers: hide the loading view, then deliver the created
            // order.
            private void onGenerateOrderResult(OrderInfo topResponse) {
                if (view != null) {
                    view.hideLoadingView();
                    view.onGenerateOrderSuccess(topResponse);
                }
            }
        });
    }
}
