/*
 * Carries one tag string, stored as given and publicly writable afterwards.
 */
package com.cylevo.event;

public class TagEvent {

    public String tag;

    public TagEvent(String tag){
        this.tag = tag;
    }

}
