/*
 * Carries one label string, stored as given and publicly writable afterwards.
 */
package com.cylevo.event;

public class LabelEvent {

    public String label;

    public LabelEvent(String label){
        this.label = label;
    }

}
