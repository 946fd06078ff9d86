/*
 * First claim-list tab; it returns status type 6, the same value the base fragment already
 * returns.
 */
package com.pa.health.comp.service.claimlist;

public class ClaimGoingFragment extends ClaimListBaseFragment {

    @Override
    protected int resumeVisibleChild() {
        return 6;
    }
}
