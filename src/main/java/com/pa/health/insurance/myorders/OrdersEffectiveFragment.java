/*
 * Shows MyOrdersBaseFragment's order list for order type 6.
 */
package com.pa.health.insurance.myorders;

public class OrdersEffectiveFragment extends MyOrdersBaseFragment {
    @Override
    protected int getOrderType() {
        return 6;
    }
}
