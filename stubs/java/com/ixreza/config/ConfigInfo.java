// Stand-in for the IxreZa APM agent, which no registry serves: the agent configuration; none is received here, so tracing and network monitoring stay off.
package com.ixreza.config;

import com.ixreza.agent.android.comm.transfer.ConfigResponseBean;

public final class ConfigInfo {
    private static long configMonitorTime;
    private int status = -1;
    private String statmainId = "";

    public ConfigInfo(ConfigManager manager) {
    }

    public void applyResponse(ConfigResponseBean response, boolean retry) {
        if (response != null) {
            status = response.mStatus;
            configMonitorTime = System.currentTimeMillis();
        }
    }

    public int getStatus() {
        return status;
    }

    public String getStatmainId() {
        return statmainId;
    }

    /**
     * The time the configuration was received (ms), 0 before that.
     */
    public static long getConfigMonitorTime() {
        return configMonitorTime;
    }

    /**
     * Milliseconds since the configuration was received, 0 before that.
     */
    public static long getMonitorTimeMs() {
        return configMonitorTime == 0L ? 0L : System.currentTimeMillis() - configMonitorTime;
    }

    public boolean isTraceEnabled() {
        return false;
    }

    public boolean isNetworkEnabled() {
        return false;
    }
}
