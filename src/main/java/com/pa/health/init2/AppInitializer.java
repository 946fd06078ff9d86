/*
 * Start-up hooks: preInit does nothing, and init only calls logout2 on the SensorsTracker
 * singleton.
 */
package com.pa.health.init2;

import android.content.Context;

import androidx.annotation.MainThread;

import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;

/**
 * 初始化
 */
public class AppInitializer {

    @MainThread
    public static void preInit(final Context application) {
    }

    public static void init() {
        SensorsTracker.getInstance().logout2();
    }

}
