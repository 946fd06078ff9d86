/*
 * Carries one message string, stored as given and publicly writable afterwards.
 */
package com.cylevo.event;

public class MessageEvent {
    public String message;
    public MessageEvent(String message) {
        this.message = message;
    }
}
