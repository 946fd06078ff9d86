package com.pa.health.comp.service.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The claim types the user may apply for, with a message to show when there are none.
 */
public class ClaimTypeList implements Serializable {
    private String message;
    private List<ClaimTypeVos> claimsTypes;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ClaimTypeVos> getClaimsTypes() {
        return claimsTypes;
    }

    public void setClaimsTypes(List<ClaimTypeVos> claimsTypes) {
        this.claimsTypes = claimsTypes;
    }
}
