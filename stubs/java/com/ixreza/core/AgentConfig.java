// Stand-in for the IxreZa APM agent, which no registry serves: the agent settings; the agent is not running here, so nothing is monitored or uploaded.
package com.ixreza.core;

import com.ixreza.logging.AgentLogger;
import com.ixreza.logging.LogManager;
import java.util.concurrent.atomic.AtomicBoolean;

public class AgentConfig {
    private static final AgentConfig INSTANCE = new AgentConfig();
    private static final long START_TIME = System.currentTimeMillis();

    public static volatile boolean enteredBackground;
    public static volatile boolean backgroundFlushPending;
    public static int maxDefinedCrashCount = 10;
    public static final AgentLogger sdkLog = LogManager.getLogger();

    public final AtomicBoolean debug = new AtomicBoolean(false);
    public final AtomicBoolean debugPrintEnabled = new AtomicBoolean(false);
    public final AtomicBoolean netBackupEnabled = new AtomicBoolean(false);

    public static AgentConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Milliseconds since the agent was loaded.
     */
    public static long getCurrentMonitorTime() {
        return System.currentTimeMillis() - START_TIME;
    }

    public static long getMonitorTime() {
        return getCurrentMonitorTime();
    }

    public boolean isEnabled() {
        return false;
    }

    public boolean isRunning() {
        return false;
    }

    public boolean isBackgroundFlushEnabled() {
        return false;
    }

    public boolean isBackgroundReportEnabled() {
        return false;
    }

    public boolean isNetMonitorEnabled() {
        return false;
    }

    public String getNetBackupInfo() {
        return "";
    }

    public void setPendingDataSize(long size) {
    }

    public void setPendingStartTime(long time) {
    }

    public void setPendingEndTime(long time) {
    }

    public long getColdLaunchTime() {
        return 0L;
    }

    public long getWarmLaunchTime() {
        return 0L;
    }

    public long getHotLaunchTime() {
        return 0L;
    }

    public long getSlowLaunchThreshold() {
        return 5000000L;
    }

    public long getSlowHotLaunchThreshold() {
        return 2000000L;
    }

    public long getSlowViewThreshold() {
        return 2000000L;
    }

    public long getSlowActionThreshold() {
        return 2000000L;
    }

    public long getSlowMethodThreshold() {
        return 500000L;
    }
}
