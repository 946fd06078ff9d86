/*
 * Wraps one untyped meta object in a public, writable field.
 */
package com.cylevo.event;

public class MetaEvent {
    public Object meta;

    public MetaEvent(Object meta){
        this.meta = meta;
    }
}
