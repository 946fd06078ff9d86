/*
 * Carries latitude, longitude and a separate valid flag; the coordinates get no range check.
 */
package com.cylevo.event;

public class LocationEvent {
    public double latitude;
    public double longitude;
    public boolean valid;

    public LocationEvent(double latitude, double longitude, boolean valid) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.valid = valid;
    }
}
