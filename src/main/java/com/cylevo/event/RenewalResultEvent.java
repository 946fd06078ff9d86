package com.cylevo.event;

/**
 * Renewal data handed back from the web page to the screen that opened it.
 */
public class RenewalResultEvent {
    private String renewalBackData;
    private String renewalBackDataId;
    private String renewalEncardNo;

    public RenewalResultEvent(String renewalBackData, String renewalBackDataId, String renewalEncardNo) {
        this.renewalBackData = renewalBackData;
        this.renewalBackDataId = renewalBackDataId;
        this.renewalEncardNo = renewalEncardNo;
    }

    public String getRenewalBackData() {
        return renewalBackData;
    }

    public String getRenewalBackDataId() {
        return renewalBackDataId;
    }

    public String getRenewalEncardNo() {
        return renewalEncardNo;
    }
}
