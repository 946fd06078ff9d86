/*
 * Holds the result that ClaimsApi.submitClaimsAccount returns inside a TopResponse. Its string
 * fields start as empty strings and its two int fields start at 0.
 */
package com.pa.health.insurance.claims.model.entity;

import java.io.Serializable;

public class AccountCommitResponse implements Serializable {

    public String claimsApplyId = "";
    public String docuno = "";
    public String personInfoAuthorizeUrl = "";
    public String creditAuthorizeUrl = "";
    public int applyType;
    public String declarationUrl = "";

    public int applyTypeVersionTwo;
    public String insuranceFraudTipsUrl = "";
}
