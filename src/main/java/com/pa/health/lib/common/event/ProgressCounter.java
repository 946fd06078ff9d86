/*
 * Mutable progress record: status and total come from the constructor, while progress starts at
 * zero and is set later.
 */
package com.pa.health.lib.common.event;

public class ProgressCounter {
    public int progress;
    public int status;
    public int total;

    public ProgressCounter(int status, int total) {
        this.status = status;
        this.total = total;
    }

    /**
     * Complete means status equals 1; neither progress nor total is consulted.
     */
    public boolean isComplete() {
        return status == 1;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
