/*
 * Direct-pay list page whose hideLoading2 value is 1, as in the base.
 */
package com.pa.health.comp.service.record.directpay;

/**
 * 全部直接结算.
 *
 */
public class DirectPayAllFragment extends DirectPayListBaseFragment {

    @Override
    protected int hideLoading2() {
        return 1;
    }
}
