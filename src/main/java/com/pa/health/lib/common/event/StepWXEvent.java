/*
 * Serializable event with user id, open id, timestamp, step count and fromId; the one-argument
 * constructor sets only fromId, leaving the rest null or zero.
 */
package com.pa.health.lib.common.event;

import java.io.Serializable;

public class StepWXEvent implements Serializable {
    public String userId;
    public String openId;
    public long timestamp;
    public int step;
    public String fromId;

    public StepWXEvent() {
    }

    public StepWXEvent(String fromId) {
        this.fromId = fromId;
    }
}
