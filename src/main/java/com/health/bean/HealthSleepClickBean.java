/*
 * Holds one day's sleep click state as strings: date, morning status, evening status and today
 * flag.
 */
package com.health.bean;

import java.io.Serializable;

public class HealthSleepClickBean implements Serializable {

    public String sleepDate;
    public String moningStatus;
    public String eveingStatus;
    public String isToday;
}
