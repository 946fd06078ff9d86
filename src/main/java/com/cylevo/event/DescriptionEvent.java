/*
 * Carries one description string, stored as given and publicly writable afterwards.
 */
package com.cylevo.event;

public class DescriptionEvent {
    public String description;
    public DescriptionEvent(String description) {
        this.description = description;
    }

}
