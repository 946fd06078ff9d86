/*
 * Carries one token string in a public, mutable field, stored as given.
 */
package com.cylevo.event;

public class TokenEvent {

    public String token;

    public TokenEvent(String token) {
        this.token = token;
    }
}
