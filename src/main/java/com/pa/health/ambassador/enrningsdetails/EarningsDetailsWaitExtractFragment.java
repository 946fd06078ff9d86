/*
 * Tab for type 3, reported as page "DSWithdrawalPending"; the base fragment does all loading and
 * display.
 */
package com.pa.health.ambassador.enrningsdetails;

public class EarningsDetailsWaitExtractFragment extends BaseEarningsDetailsFragment {
    @Override
    protected String getPageName() {
        return "DSWithdrawalPending";
    }

    @Override
    protected int getEarningsType() {
        return 3;
    }
}
