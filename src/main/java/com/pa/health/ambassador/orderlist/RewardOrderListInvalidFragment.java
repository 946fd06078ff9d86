/*
 * Invalid-orders tab: supplies order type 11 and page name DSOrderInvalid to the base fragment.
 */
package com.pa.health.ambassador.orderlist;

public class RewardOrderListInvalidFragment extends RewardOrderListBaseFragment {

    @Override
    protected int getOrderType() {
        return 11;
    }

    @Override
    protected String getPageName() {
        return "DSOrderInvalid";
    }
}
