/*
 * Serializable holder of a single direct-scope code string that, unlike MemberCard.getDirectCode,
 * returns null when unset.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;

public class MemberCardCode implements Serializable {
    /**
     * 1在直付范围内；2在直付范围外
     */
    private String directCode;

    public String getDirectCode() {
        return directCode;
    }

    public void setDirectCode(String directCode) {
        this.directCode = directCode;
    }
}
