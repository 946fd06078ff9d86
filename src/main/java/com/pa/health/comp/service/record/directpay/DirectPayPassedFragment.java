/*
 * A direct-pay list fragment that differs from its base only in returning 3 from hideLoading2.
 */
package com.pa.health.comp.service.record.directpay;

public class DirectPayPassedFragment extends DirectPayListBaseFragment {

    @Override
    protected int hideLoading2() {
        int mFenGeDian = 3;
        return mFenGeDian;
    }
}
