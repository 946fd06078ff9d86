/*
 * Shows MyOrdersBaseFragment's order list for order type 1.
 */
package com.pa.health.insurance.myorders;

/**
 * 全部fragment
 */


public class OrdersAllFragment extends MyOrdersBaseFragment {
    @Override
    protected int getOrderType() {
        return 1;
    }


}
