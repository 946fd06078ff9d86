/*
 * Bundles a default auto-renewal type with its deduction mode and renewal-allowed flag in a
 * serializable bean.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;

/**
 * 默认自动续保类型及扣款方式
 */
public class DefaultAutoRenewType implements Serializable {

    private static final long serialVersionUID = 2218341184150332727L;
    private String autoRenewType;
    private String colMode;
    private String isRenewal;//是否允许自动续保

    public String getIsRenewal() {
        return isRenewal;
    }

    public void setIsRenewal(String isRenewal) {
        this.isRenewal = isRenewal;
    }

    public String getAutoRenewType() {
        return autoRenewType;
    }

    public void setAutoRenewType(String autoRenewType) {
        this.autoRenewType = autoRenewType;
    }

    public String getColMode() {
        // Returns null when unset, unlike the null-to-empty colMode getter of the bank account
        // bean.
        return colMode;
    }

    public void setColMode(String colMode) {
        this.colMode = colMode;
    }
}
