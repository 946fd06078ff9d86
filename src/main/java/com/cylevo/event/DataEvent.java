/*
 * Wraps one untyped data object, stored as given and publicly writable.
 */
package com.cylevo.event;

public class DataEvent {

    public Object data;

    public DataEvent(Object data) {
        this.data = data;
    }
}
