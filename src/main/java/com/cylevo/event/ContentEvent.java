/*
 * Wraps one untyped content object in a public field that stays writable.
 */
package com.cylevo.event;

public class ContentEvent {

    public Object content;
    public ContentEvent(Object content) {
        this.content = content;
    }
}
