/*
 * Declares the calls a credit details page makes: attach its activity, load head, privilege and
 * insured-name data, and report events.
 */
package com.health.creditdetails;

public interface CreditDetailsContract2 {
    void attachActivity(CreditDetailsActivity activity);

    void reportEvent(String startPageId, String endPageId, String buttonId, String buttonName);

    void loadHeadData();

    void loadPrivilegeList();

    void loadInsuredNames();

    void reportLotteryClick();
}
