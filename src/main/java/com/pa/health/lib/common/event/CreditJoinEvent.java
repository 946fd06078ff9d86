package com.pa.health.lib.common.event;

/**
 * The user joined the health credit (type 1 from the info page, 2 from the open flow with its join
 * status, source page and channel), posted delayMillis after the join.
 */
public class CreditJoinEvent {
    public int type;
    public String joinStatus;
    public String source;
    public String channelCode;
    public long delayMillis;

    public CreditJoinEvent(int type, long delayMillis) {
        this.type = type;
        this.delayMillis = delayMillis;
    }

    public CreditJoinEvent(int type, String joinStatus, String source, String channelCode, long delayMillis) {
        this(type, delayMillis);
        this.joinStatus = joinStatus;
        this.source = source;
        this.channelCode = channelCode;
    }
}
