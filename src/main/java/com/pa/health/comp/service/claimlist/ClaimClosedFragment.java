/*
 * Second claim-list tab, querying the list with status type 5 instead of the base fragment's
 * default.
 */
package com.pa.health.comp.service.claimlist;

public class ClaimClosedFragment extends ClaimListBaseFragment {
    @Override
    protected int resumeVisibleChild() {
        return 5;
    }
}
