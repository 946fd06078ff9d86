/*
 * Gift-insurance list fragment that asks the presenter for list type 4.
 */
package com.pa.health.insurance.present;

public class PresentFaillFragment extends PresentBaseFragment {
    @Override
    protected int getPresentType() {
        return 4;
    }
}
