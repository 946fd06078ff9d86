/*
 * Unpaid-orders tab: supplies order type 2 and page name DSOrderUnpaid to the base fragment.
 */
package com.pa.health.ambassador.orderlist;

public class RewardOrderListUnpaidFragment extends RewardOrderListBaseFragment {

    @Override
    protected int getOrderType() {
        return 2;
    }

    @Override
    protected String getPageName() {
        return "DSOrderUnpaid";
    }
}
