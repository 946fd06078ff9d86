/*
 * Gift-insurance list tab that asks the presenter for list type 2.
 */
package com.pa.health.insurance.present;

public class PresentActiviteFragment extends PresentBaseFragment{
    @Override
    protected int getPresentType() {
        return 2;
    }
}
