/*
 * Serializable wrapper that carries one ClaimAppealSuccess through a getter and setter; the field
 * is null until set.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;

public class ClaimServiceAppealSuccessInfo implements Serializable {
    private static final long serialVersionUID = 8827349731312959683L;
    private ClaimAppealSuccess appealInfo;

    public ClaimAppealSuccess getAppealInfo() {
        return appealInfo;
    }

    public void setAppealInfo(ClaimAppealSuccess appealInfo) {
        this.appealInfo = appealInfo;
    }
}
