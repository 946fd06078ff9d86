package com.pa.health.lib.common.event;

/**
 * The user paid the missing health credit (from the open flow: source page and channel), posted
 * delayMillis after the payment.
 */
public class CreditReplenishEvent {
    public String source;
    public String channelCode;
    public long delayMillis;

    public CreditReplenishEvent(String source, String channelCode, long delayMillis) {
        this.source = source;
        this.channelCode = channelCode;
        this.delayMillis = delayMillis;
    }
}
