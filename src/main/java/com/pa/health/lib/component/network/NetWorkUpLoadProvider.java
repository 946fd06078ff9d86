/*
 * Contract with a single switch that reports whether uploading is enabled.
 */
package com.pa.health.lib.component.network;

import com.pa.health.lib.component.BaseProvider;

public interface NetWorkUpLoadProvider extends BaseProvider {

    /**
     * 开关开启时才能使用
     */
    public boolean isUploadEnabled();

}
