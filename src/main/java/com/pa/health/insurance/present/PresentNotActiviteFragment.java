/*
 * Lists not-activated gifts by giving the shared gift fragment the status type 1.
 */
package com.pa.health.insurance.present;

/**
 * 未激活
 *
 */

public class PresentNotActiviteFragment extends PresentBaseFragment {

    @Override
    protected int getPresentType() {
        return 1;
    }

}
