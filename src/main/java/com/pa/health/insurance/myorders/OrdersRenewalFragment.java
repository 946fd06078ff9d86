/*
 * Shows MyOrdersBaseFragment's order list for order type 7.
 */
package com.pa.health.insurance.myorders;

/**
 * @describe: 待续保fragment
 */


public class OrdersRenewalFragment extends MyOrdersBaseFragment {
    @Override
    protected int getOrderType() {
        return 7;
    }
}
