/*
 * Pairs an untyped data object with a message string, both public and mutable.
 */
package com.cylevo.event;

public class DataMessageEvent {
    public Object data;
    public String message;
    public DataMessageEvent(Object data, String message) {
        this.data = data;
        this.message = message;
    }
}
