/*
 * Carries one int width, stored as given without any range check.
 */
package com.cylevo.event;

public class WidthEvent {

    public int width;

    public WidthEvent(int width){
        this.width = width;
    }
}
