/*
 * Tab for type 1, reported as page "DSReceiptsAll"; both values match the base class defaults.
 */
package com.pa.health.ambassador.enrningsdetails;

public class EarningsDetailsAllFragment extends BaseEarningsDetailsFragment {
    @Override
    protected String getPageName() {
        return "DSReceiptsAll";
    }

    @Override
    protected int getEarningsType() {
        return 1;
    }
}
