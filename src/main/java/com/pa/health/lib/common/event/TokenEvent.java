/*
 * Event object carrying one token string set by the constructor.
 */
package com.pa.health.lib.common.event;

public class TokenEvent {
    public String token;

    public TokenEvent(String token) {
        this.token = token;
    }
}
