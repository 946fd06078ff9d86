/*
 * Serializable pair of String distances, the total and today's running length, with plain
 * accessors and no conversion.
 */
package com.dorlevo.bean;

import java.io.Serializable;

public class RunningHomeBean implements Serializable {
    
    /**
     * An explicit serialVersionUID keeps the stream identity fixed, so recompiling with unrelated
     * changes does not shift it.
     */
    private static final long serialVersionUID = -6597746039058392113L;
    private String totalRunningLength;
    private String todayRunningLength;

    public String getTotalRunningLength() {
        return totalRunningLength;
    }

    public void setTotalRunningLength(String totalRunningLength) {
        this.totalRunningLength = totalRunningLength;
    }

    public String getTodayRunningLength() {
        return todayRunningLength;
    }

    public void setTodayRunningLength(String todayRunningLength) {
        this.todayRunningLength = todayRunningLength;
    }
}
