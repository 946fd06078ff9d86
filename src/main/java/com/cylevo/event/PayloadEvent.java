/*
 * Wraps one untyped payload; the no-argument constructor delegates with null.
 */
package com.cylevo.event;

public class PayloadEvent {

    public Object payload;

    public PayloadEvent(Object payload) {
        this.payload = payload;
    }

    public PayloadEvent(){
        this(null);
    }
}
