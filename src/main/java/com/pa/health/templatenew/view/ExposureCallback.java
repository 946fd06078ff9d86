/*
 * Callback pair that marks the start and the end of an exposure report.
 */
package com.pa.health.templatenew.view;

public interface ExposureCallback {
    /**
     * 上报开始
     */
    void onExposureStart();

    /**
     * 上报结束
     */
    void onExposureEnd();
}
