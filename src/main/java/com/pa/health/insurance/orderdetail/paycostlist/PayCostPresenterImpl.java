/*
 * Runs the two requests of the pay-list screen and reports back to its view. Each load shows
 * progress and calls PayCostApiImpl; on success or error it hides progress before passing on the
 * result or the error text. The Context given must also implement PayCostView, since the
 * constructor casts it.
 */
package com.pa.health.insurance.orderdetail.paycostlist;

import android.content.Context;

import com.pa.health.insurance.bean.ToPayListBeans;
import com.pa.health.lib.common.bean.OrderInfo;
import com.cylevo.callback.ObjectCallback;

public class PayCostPresenterImpl implements PayCostContract.PayCostPresenter {
    private PayCostContract.PayCostView view;
    private PayCostContract.PayCostApi api;

    public PayCostPresenterImpl(Context context) {
        // Throws ClassCastException if the context is not a PayCostView.
        view = (PayCostContract.PayCostView) context;
        api = new PayCostApiImpl(context);
    }

    /**
     * 列表获取
     */
    @Override
    public void loadPayCostList(String policyNo, String orderNo) {
        view.showProgress();
        api.requestPayCostList(policyNo, orderNo, new ObjectCallback<ToPayListBeans>(ToPayListBeans.class) {
            @Override
            public void onData(ToPayListBeans request) {
                view.hideProgress();
                // A null list body is dropped after progress is hidden, so the page appears with
                // neither rows nor an error page.
                if (request != null) {
                    view.queryToPayCostList(request);
                }
            }
            @Override
            public boolean handleError(int statusCode, String responseString) {
                view.hideProgress();
                view.setHttpException(responseString);
                return true;
            }
        });
    }

    /**
     * 立即支付
     */
    @Override
    public void loadOrderInfo(String policyNo, String orderNo, String items) {
        view.showProgress();
        api.requestOrderInfo(policyNo, orderNo, items, new ObjectCallback<OrderInfo>(OrderInfo.class) {
            @Override
            public void onData(OrderInfo orderInfo) {
                view.hideProgress();
                // Unlike the list load, a null order is passed on here; immediatePayment ignores
                // it.
                view.immediatePayment(orderInfo);
            }
            @Override
            public boolean handleError(int statusCode, String responseString) {
                view.hideProgress();
                view.setHttpException(responseString);
                return true;
            }
        });
    }
}
