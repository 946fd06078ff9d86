/*
 * Renewal tab: supplies order type 15 and page name DSOrderRenew to the base fragment.
 */
package com.pa.health.ambassador.orderlist;

public class RewardOrderListRenewalFragment extends RewardOrderListBaseFragment {

    @Override
    protected int getOrderType() {
        return 15;
    }

    @Override
    protected String getPageName() {
        return "DSOrderRenew";
    }
}
