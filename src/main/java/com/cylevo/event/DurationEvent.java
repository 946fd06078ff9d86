/*
 * Carries an int duration, stored as given; this class fixes no unit.
 */
package com.cylevo.event;

public class DurationEvent {
    public int duration;
    public DurationEvent(int duration) {
        this.duration = duration;
    }
}
