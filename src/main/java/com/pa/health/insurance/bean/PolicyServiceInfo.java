/*
 * Holds a green-channel service URL together with a numeric tip code and its tip text, each set
 * and read through plain accessors.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;

public class PolicyServiceInfo implements Serializable {
    private static final long serialVersionUID = 8650014817501120145L;
    private String greenChannelServiceUrl;
    /**
     * tipCode is a primitive int, so an unset value reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    private int tipCode;
    private String tip;

    public String getGreenChannelServiceUrl() {
        return greenChannelServiceUrl;
    }

    public void setGreenChannelServiceUrl(String greenChannelServiceUrl) {
        this.greenChannelServiceUrl = greenChannelServiceUrl;
    }

    public int getTipCode() {
        return tipCode;
    }

    public void setTipCode(int tipCode) {
        this.tipCode = tipCode;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
