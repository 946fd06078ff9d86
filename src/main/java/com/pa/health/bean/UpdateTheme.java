/*
 * Describes an available theme update: a version, a start time, an end time and a resource URL.
 * All four are kept as raw strings with no parsing or checks here, so callers must compare or
 * parse them themselves.
 */
package com.pa.health.bean;

import java.io.Serializable;

public class UpdateTheme implements Serializable {

    /**
     * Explicit serial id of 0; changing it breaks reading instances serialized with this id.
     */
    private static final long serialVersionUID = 0L;
    private String themeVersion;
    private String themeStartTime;
    private String themeEndTime;
    private String themeResouceUrl;

    public String getThemeVersion() {
        return themeVersion;
    }

    public void setThemeVersion(String themeVersion) {
        this.themeVersion = themeVersion;
    }

    public String getThemeStartTime() {
        return themeStartTime;
    }

    public void setThemeStartTime(String themeStartTime) {
        this.themeStartTime = themeStartTime;
    }

    public String getThemeEndTime() {
        return themeEndTime;
    }

    public void setThemeEndTime(String themeEndTime) {
        this.themeEndTime = themeEndTime;
    }

    public String getThemeResouceUrl() {
        return themeResouceUrl;
    }

    public void setThemeResouceUrl(String themeResouceUrl) {
        this.themeResouceUrl = themeResouceUrl;
    }

}
