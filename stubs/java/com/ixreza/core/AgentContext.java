// Stand-in for the IxreZa APM agent, which no registry serves: what an agent module sees of the agent: the app context, the device state and the crash records (none are kept here).
package com.ixreza.core;

import android.content.Context;
import com.ixreza.agent.android.comm.data.CrashLogBean;
import com.ixreza.agent.android.comm.data.DefinedCrashLogBean;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public abstract class AgentContext {
    private final Context context;
    private final DeviceStateManager deviceStateManager = new DeviceStateManager();
    private final CrashManager crashManager = new CrashManager();

    protected AgentContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public DeviceStateManager getDeviceMonitor() {
        return deviceStateManager;
    }

    public DeviceStateManager getDeviceStateManager() {
        return deviceStateManager;
    }

    public CrashManager getCrashManager() {
        return crashManager;
    }

    /**
     * The device and network state; the agent does not watch the network here, so it counts as not
     * available.
     */
    public static class DeviceStateManager {
        private final NetworkState networkState = new NetworkState();
        private final DeviceInfo deviceInfo = new DeviceInfo();

        public boolean isConnected() {
            return false;
        }

        public boolean isNetworkGood() {
            return false;
        }

        public NetworkState getNetworkState() {
            return networkState;
        }

        public DeviceInfo getDeviceInfo() {
            return deviceInfo;
        }

        public JSONObject getDeviceStateInfo() {
            return new JSONObject();
        }

        public JSONObject getNetStateInfo() {
            return new JSONObject();
        }
    }

    public static class NetworkState {
        public boolean isAvailable() {
            return false;
        }

        public boolean isStateChanged() {
            return false;
        }
    }

    public static class DeviceInfo {
        public String getDeviceId() {
            return "";
        }
    }

    /**
     * Crash and custom exception records; none are kept.
     */
    public static class CrashManager {
        public CrashLogBean getCrashLog() {
            return null;
        }

        public void clearCrashLog() {
        }

        public List<DefinedCrashLogBean> getDefinedCrashLogs() {
            return new ArrayList<>();
        }

        public void clear() {
        }
    }
}
