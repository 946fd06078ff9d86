/*
 * Children tab page: page type 3, resume event "Ins_Child", and 3 and 12 as bizSourceCate and
 * bizSourceType for detail-page taps.
 */
package com.pa.health.insurance.productlist;

public class ProductschildrenFragment extends ProductBaseFragment {


    // 儿童保险
    @Override
    int showLoading3() {
        return 3;
    }



    // 儿童保险
    @Override
    protected int getPageType() {
        return 3;
    }


    // 儿童保险
    @Override
    int hideLoading3() {
        return 12;
    }


    @Override
    String hideLoading2() {
        return "Ins_Child";
    }
}
