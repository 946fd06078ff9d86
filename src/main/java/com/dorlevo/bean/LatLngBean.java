/*
 * Serializable record of one location sample, holding coordinates, distance, step and timing
 * numbers plus source, accuracy and type fields, with a plain getter and setter per field and no
 * validation or conversion.
 */
package com.dorlevo.bean;

import java.io.Serializable;

public class LatLngBean implements Serializable {
    /**
     * Primitive doubles default to 0.0, so an unset coordinate reads as 0 and cannot be told apart
     * from a real 0 here.
     */
    private double latitude;
    private double longitude;
    private double beforeDistance;
    private int step;
    /**
     * step and usetime are plain ints defaulting to 0; no unit or range is enforced.
     */
    private int usetime;
    private String from;
    /**
     * gpsAccuracyStatus and locationType are raw ints with no constants defined here, so the
     * meaning of their values lies with the code that sets them.
     */
    private int gpsAccuracyStatus;
    private int locationType;
    /**
     * speed and timestamp are Strings, unlike the numeric fields, so they stay null until set and
     * get no format check.
     */
    private String speed;
    private String timestamp;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getBeforeDistance() {
        return beforeDistance;
    }

    public void setBeforeDistance(double beforeDistance) {
        this.beforeDistance = beforeDistance;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getUsetime() {
        return usetime;
    }

    public void setUsetime(int usetime) {
        this.usetime = usetime;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public int getGpsAccuracyStatus() {
        return gpsAccuracyStatus;
    }

    public void setGpsAccuracyStatus(int gpsAccuracyStatus) {
        this.gpsAccuracyStatus = gpsAccuracyStatus;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
