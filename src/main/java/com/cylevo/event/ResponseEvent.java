/*
 * Wraps one untyped response object in a public, writable field.
 */
package com.cylevo.event;

public class ResponseEvent {
    public Object response;
    public ResponseEvent(Object response) {
        this.response = response;
    }
}
