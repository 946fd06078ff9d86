/*
 * Adapts the insurance API to the order list model. Each request sends the page number, the order
 * type and the current user's id and token. A small handler forwards the raw body, or the error
 * description, to the caller's callback.
 */
package com.pa.health.ambassador.orderlist;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class OrderListModelImpl implements OrderListContract.OrderListModel2 {
    private final InsuranceApi model;

    public OrderListModelImpl(Context context) {
        model = ApiClientFactory.create(context);
    }

    @Override
    public void requestOrders(int pageNo, int type, OrderListContract.OrderListCallback callback) {
        model.queryUserOrderList(pageNo, type, AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(), new OrderListResponseHandler(callback));
    }


    /**
     * Holds the contract callback and relays both outcomes to it. The error code is dropped, so
     * only the description reaches onFailure.
     */
    private static final class OrderListResponseHandler extends BaseCallback {
        private final OrderListContract.OrderListCallback callback;

        OrderListResponseHandler(OrderListContract.OrderListCallback callback) {
            this.callback = callback;
        }

        @Override
        public void handleBody(String responseBody) {
            this.callback.onSuccess(responseBody);
        }

        @Override
        public boolean handleError(int errorCode, String errorDesc) {
            this.callback.onFailure(errorDesc);
            return true;
        }
    }
}
