/*
 * Tab for type 2, reported as page "DSReceiptsPending"; the base fragment does all loading and
 * display.
 */
package com.pa.health.ambassador.enrningsdetails;

public class EarningsDetailsWaitFragment extends BaseEarningsDetailsFragment {
    @Override
    protected String getPageName() {
        return "DSReceiptsPending";
    }

    @Override
    protected int getEarningsType() {
        return 2;
    }
}
