/*
 * Contract with a single method that starts a code scan.
 */
package com.pa.health.lib.component.scan;

import com.pa.health.lib.component.BaseProvider;

public interface ScanProvider extends BaseProvider {

    /**
     * 开始扫码
     */
    void startScan();
}
