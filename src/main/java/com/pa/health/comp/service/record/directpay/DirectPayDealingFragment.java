/*
 * Direct-pay list page that passes 2 as its hideLoading2 value.
 */
package com.pa.health.comp.service.record.directpay;

/**
 * 处理中结算.
 *
 */
public class DirectPayDealingFragment extends DirectPayListBaseFragment {

    @Override
    protected int hideLoading2() {
        return 2;
    }
}
