/*
 * Serializable status for one health data type: whether the app is installed, a numeric result
 * code, and whether access is authorized.
 */
package com.cylevo.util.hwHealth.bean;

import java.io.Serializable;

public class HwOneTypeAuthStatusBean implements Serializable {
    private boolean installed;
    private int resultCode;
    private boolean authStatus;

    public boolean isInstalled() {
        return installed;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public boolean isAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(boolean authStatus) {
        this.authStatus = authStatus;
    }

    /**
     * The no-argument form leaves installed and authStatus false and resultCode 0 until the
     * setters run.
     */
    public HwOneTypeAuthStatusBean() {
    }

    public HwOneTypeAuthStatusBean(boolean installed, int resultCode, boolean authStatus) {
        this.installed = installed;
        this.resultCode = resultCode;
        this.authStatus = authStatus;
    }
}
