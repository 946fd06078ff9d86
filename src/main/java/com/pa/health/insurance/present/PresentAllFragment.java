/*
 * First-tab fragment; list type 0 is the only type reloaded after a redeem succeeds.
 */
package com.pa.health.insurance.present;

public class PresentAllFragment extends PresentBaseFragment {
    @Override
    protected int getPresentType() {
        return 0;
    }
}
