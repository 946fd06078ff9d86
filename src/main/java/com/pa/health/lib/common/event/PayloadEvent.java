/*
 * Event object carrying one untyped Object that readers cast as needed.
 */
package com.pa.health.lib.common.event;

/**
 * 通用对象
 */
public class PayloadEvent {
    public Object payload;

    public PayloadEvent(Object payload) {
        this.payload = payload;
    }
}
