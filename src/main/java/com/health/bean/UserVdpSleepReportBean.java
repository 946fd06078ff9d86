/*
 * One sleep report as public strings; sleepDay and sleppDay are separate fields, so setting one
 * leaves the other unchanged.
 */
package com.health.bean;

import java.io.Serializable;

public class UserVdpSleepReportBean implements Serializable {
    private static final long serialVersionUID = -2214543698721225959L;

    public String sleepDay;
    public String sleppDay;
    public String reportCreateTime;
    public String weekupTime;
    public String sleepDeep;
    public String sleepLight;
    public String sleepRem;
    public String mets;
    public String awoken;
    public String sleepEfficiency;
    public String hoursSlept;
    public String sleepTime;
}
