/*
 * Lists records with request type 3, which hideLoading2 supplies to every list load.
 */
package com.pa.health.comp.service.record.prelicensing;

/**
 * <p>功能描述</p>:预授权tab页-已通过
 * <p/>
 */
public class PrelicensingPassedFragment extends PrelicensingListBaseFragment {

    @Override
    protected int hideLoading2() {
        return 3;
    }
}
