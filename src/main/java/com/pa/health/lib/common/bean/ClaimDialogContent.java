/*
 * Serializable pair of reminder texts, one for applying and one for the claims record; both start
 * as empty strings, so getters return "" unless a setter stores null.
 */
package com.pa.health.lib.common.bean;

import java.io.Serializable;

public class ClaimDialogContent implements Serializable {

    private String claimsApplayReminder = "";
    private String claimsRecordReminder = "";

    public String getClaimsApplayReminder() {
        return claimsApplayReminder;
    }

    public void setClaimsApplayReminder(String claimsApplayReminder) {
        this.claimsApplayReminder = claimsApplayReminder;
    }

    public String getClaimsRecordReminder() {
        return claimsRecordReminder;
    }

    public void setClaimsRecordReminder(String claimsRecordReminder) {
        this.claimsRecordReminder = claimsRecordReminder;
    }
}
