/*
 * Holds the payload of submitApply, which is passed to setApplySuccess; applyId, failType and
 * failTypeMsg default to empty.
 */
package com.pa.health.insurance.claims.model.entity;

import java.io.Serializable;

public class ClaimsCommonResponse implements Serializable {

    public String applyId = "";
    public String failType = "";
    public String failTypeMsg = "";
}
