/*
 * Groups the three interfaces of the pay-list screen. The view asks PayCostPresenter to load, the
 * presenter calls PayCostApi, and results come back through PayCostView. showProgress is called
 * before each request, and hideProgress before each result or error is delivered.
 */
package com.pa.health.insurance.orderdetail.paycostlist;

import com.pa.health.insurance.bean.ToPayListBeans;
import com.pa.health.lib.common.bean.OrderInfo;
import com.cylevo.callback.BaseCallback;

public class PayCostContract {
    public interface PayCostApi {
        void requestPayCostList(String policyNo, String orderNo, BaseCallback callback);

        void requestOrderInfo(String policyNo, String orderNo, String items, BaseCallback callback);
    }

    public interface PayCostPresenter {
        void loadPayCostList(String policyno, String orderNo);

        void loadOrderInfo(String policyno, String orderNo, String items);
    }

    public interface PayCostView {
        void showProgress();

        void hideProgress();

        void setHttpException(String e);

        void queryToPayCostList(ToPayListBeans request);

        void immediatePayment(OrderInfo orderInfo);
    }
}
