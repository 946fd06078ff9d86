/*
 * Family tab page: page type 2, resume event "Ins_Family", and 3 and 14 as bizSourceCate and
 * bizSourceType for detail-page taps.
 */
package com.pa.health.insurance.productlist;

public class ProductsFamilyFragment extends ProductBaseFragment {

    @Override
    String hideLoading2() {
        return "Ins_Family";
    }

    // 家庭保险
    @Override
    int showLoading3() {
        return 3;
    }

    // 家庭保险
    @Override
    protected int getPageType() {
        return 2;
    }

    @Override
    int hideLoading3() {
        return 14;
    }

}
