/*
 * Carried by ClaimListResponse as caseUrlVo; router, buttonName and buttonCode default to empty
 * strings.
 */
package com.pa.health.insurance.claims.model.entity;

import java.io.Serializable;

public class CommonCaseUrlBean implements Serializable {

    public String router = "";
    public String buttonName = "";
    public String buttonCode = "";
}
