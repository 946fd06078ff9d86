/*
 * Carries one untyped body object in a public field that stays writable.
 */
package com.cylevo.event;

public class BodyEvent {

    public Object body;

    public BodyEvent(Object body) {
        this.body = body;
    }
}
