/*
 * Sales order tab requesting type code 2, listed as 未支付 in OrderListAdapter.
 */
package com.pa.health.usercenter.manager.fragment;

/**
 * 未支付
 */

public class SalesOrdersUnpaidFragment extends SalesOrdersBaseFragment {
    @Override
    protected int hideLoading2() {
        return 2;
    }
}
