/*
 * All-orders tab; its order type 1 and page name DSOrderAll match the base class's own defaults.
 */
package com.pa.health.ambassador.orderlist;

public class RewardOrderListAllFragment extends RewardOrderListBaseFragment {

    @Override
    protected int getOrderType() {
        return 1;
    }

    @Override
    protected String getPageName() {
        return "DSOrderAll";
    }
}
