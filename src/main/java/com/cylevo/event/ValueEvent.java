/*
 * Wraps one untyped object, held in a public field named payload.
 */
package com.cylevo.event;

public class ValueEvent {
    public Object payload;

    public ValueEvent(Object payload) {
        this.payload = payload;
    }
}
