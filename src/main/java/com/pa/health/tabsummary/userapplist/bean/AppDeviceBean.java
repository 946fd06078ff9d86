package com.pa.health.tabsummary.userapplist.bean;

import java.io.Serializable;

/**
 * One installed app: its name and package name.
 */
public class AppDeviceBean implements Serializable {

    public String appName;

    public String appBundleIdentifier;
}
