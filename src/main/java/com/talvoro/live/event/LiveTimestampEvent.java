/*
 * Mutable holder for a single long timestamp; unlike the other event types here, it does not
 * implement Serializable.
 */
package com.talvoro.live.event;

public class LiveTimestampEvent {
    private long timestamp;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
