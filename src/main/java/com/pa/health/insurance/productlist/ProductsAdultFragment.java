/*
 * Adult tab page: page type 4, resume event "Ins_Adult", and 3 and 11 as bizSourceCate and
 * bizSourceType for detail-page taps.
 */
package com.pa.health.insurance.productlist;

public class ProductsAdultFragment extends ProductBaseFragment {

    @Override
    String hideLoading2() {
        return "Ins_Adult";
    }



    // 成人保险
    @Override
    int showLoading3() {
        return 3;
    }

    // 成人保险
    @Override
    protected int getPageType() {
        return 4;
    }


    // 成人保险
    @Override
    int hideLoading3() {
        return 11;
    }

}
