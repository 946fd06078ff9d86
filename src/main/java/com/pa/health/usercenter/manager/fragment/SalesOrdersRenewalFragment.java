/*
 * Sales order tab requesting type code 7, listed as 待续保 in OrderListAdapter.
 */
package com.pa.health.usercenter.manager.fragment;

/**
 * 待续保
 */
public class SalesOrdersRenewalFragment extends SalesOrdersBaseFragment {
    @Override
    protected int hideLoading2() {
        return 7;
    }
}
