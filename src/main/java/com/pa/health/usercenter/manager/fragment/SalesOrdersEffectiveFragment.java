/*
 * Sales order tab requesting type code 6, listed as 生效中 in OrderListAdapter.
 */
package com.pa.health.usercenter.manager.fragment;

/**
 * 生效中
 */
public class SalesOrdersEffectiveFragment extends SalesOrdersBaseFragment {
    @Override
    protected int hideLoading2() {
        return 6;
    }
}
