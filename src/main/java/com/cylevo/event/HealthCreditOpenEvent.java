/*
 * Carries an insurance id, a business code and a channel code as public fields filled by the
 * constructor.
 */
package com.cylevo.event;

public class HealthCreditOpenEvent {
    public String insuranceId;
    public String businessCode;
    public String channelCode;

    public HealthCreditOpenEvent(String insuranceId, String businessCode, String channelCode) {
        this.insuranceId = insuranceId;
        this.businessCode = businessCode;
        this.channelCode = channelCode;
    }
}
