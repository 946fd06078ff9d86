/*
 * Effective-orders tab: supplies order type 6 and page name DSOrderEffective to the base fragment.
 */
package com.pa.health.ambassador.orderlist;

public class RewardOrderListEffectiveFragment extends RewardOrderListBaseFragment {

    @Override
    protected int getOrderType() {
        return 6;
    }

    @Override
    protected String getPageName() {
        return "DSOrderEffective";
    }
}
