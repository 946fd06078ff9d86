package com.pa.health.lib.common.event;

/**
 * A log-in has completed (posted by the login page); payload is the Login, whose start type names
 * the entry that asked for the log-in.
 */
public class LoginResultEvent extends PayloadEvent {

    public LoginResultEvent(Object payload) {
        super(payload);
    }
}
