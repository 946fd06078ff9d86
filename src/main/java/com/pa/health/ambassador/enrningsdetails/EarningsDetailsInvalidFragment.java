/*
 * Tab for type 4, reported as page "DSReceiptsInvalid"; the base fragment does all loading and
 * display.
 */
package com.pa.health.ambassador.enrningsdetails;

public class EarningsDetailsInvalidFragment extends BaseEarningsDetailsFragment {
    @Override
    protected String getPageName() {
        return "DSReceiptsInvalid";
    }

    @Override
    protected int getEarningsType() {
        return 4;
    }
}
