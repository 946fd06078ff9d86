/*
 * Holds the payload of checkHealthPolicy; both of its strings default to empty rather than null.
 */
package com.pa.health.insurance.claims.model.entity;

import java.io.Serializable;

public class CheckPolicyResponse implements Serializable {
    public String isHealthPolicy = "";
    public String remindWord = "";
}
