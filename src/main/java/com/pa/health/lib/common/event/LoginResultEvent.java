package com.pa.health.lib.common.event;

/**
 * The result of a log-in; payload is the Login.
 */
public class LoginResultEvent extends PayloadEvent {

    public LoginResultEvent(Object payload) {
        super(payload);
    }
}
