/*
 * Sales order tab whose hideLoading2 supplies type code 1 to the base fragment's requests.
 */
package com.pa.health.usercenter.manager.fragment;

/**
 * 全部
 */
public class SalesOrdersAllFragment extends SalesOrdersBaseFragment {

    @Override
    protected int hideLoading2() {
        return 1;
    }
}
