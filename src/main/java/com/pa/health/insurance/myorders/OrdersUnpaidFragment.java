/*
 * Shows MyOrdersBaseFragment's order list for order type 2.
 */
package com.pa.health.insurance.myorders;

/**
 * @describe: 待支付fragment
 */


public class OrdersUnpaidFragment extends MyOrdersBaseFragment {
    @Override
    protected int getOrderType() {
        return 2;
    }
}
