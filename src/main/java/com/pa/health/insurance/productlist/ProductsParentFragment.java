/*
 * Parent tab page: page type 6, resume event "Ins_Old", and 3 and 13 as bizSourceCate and
 * bizSourceType for detail-page taps.
 */
package com.pa.health.insurance.productlist;

public class ProductsParentFragment extends ProductBaseFragment {

    //老人保险
    @Override
    String hideLoading2() {
        return "Ins_Old";
    }



    // 老人保险
    @Override
    int showLoading3() {
        return 3;
    }

    // 老人保险
    @Override
    protected int getPageType() {
        return 6;
    }


    @Override
    int hideLoading3() {
        return 13;
    }

}
