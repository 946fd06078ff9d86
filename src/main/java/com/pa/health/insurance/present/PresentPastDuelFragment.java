/*
 * Lists expired gifts by giving the shared gift fragment the status type 3.
 */
package com.pa.health.insurance.present;

/**
 * 已过期
 *
 */
public class PresentPastDuelFragment extends PresentBaseFragment {

    @Override
    protected int getPresentType() {
        return 3;
    }

}
