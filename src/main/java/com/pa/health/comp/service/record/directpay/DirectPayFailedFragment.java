/*
 * Direct-pay list page that passes 4 as its hideLoading2 value.
 */
package com.pa.health.comp.service.record.directpay;

/**
 * 失败结算.
 *
 */
public class DirectPayFailedFragment extends DirectPayListBaseFragment {


    @Override
    protected int hideLoading2() {
        return 4;
    }

}
