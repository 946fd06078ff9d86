/*
 * All-products tab page: page type 1, resume event "Ins_All", and 3 and 10 as bizSourceCate and
 * bizSourceType for detail-page taps.
 */
package com.pa.health.insurance.productlist;

public class ProductsAllFragment extends ProductBaseFragment {

    // 全部保险
    @Override
    String hideLoading2() {
        return "Ins_All";
    }



    // 全部保险
    @Override
    int showLoading3() {
        return 3;
    }

    // 全部保险
    @Override
    protected int getPageType() {
        return 1;
    }

    @Override
    int hideLoading3() {
        return 10;
    }

}
