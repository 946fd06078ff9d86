/*
 * Lists records with request type 2, which hideLoading2 supplies to every list load.
 */
package com.pa.health.comp.service.record.prelicensing;

/**
 * <p>功能描述</p>:预授权tab页-处理中
 * <p/>
 */
public class PrelicensingDealingFragment extends PrelicensingListBaseFragment {

    @Override
    protected int hideLoading2() {
        return 2;
    }
}
