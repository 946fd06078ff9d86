// Stand-in for the IxreZa APM agent, which no registry serves: the agent itself; its monitors record nothing, so every list they give is empty.
package com.ixreza.core;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import com.ixreza.agent.android.comm.data.ActivityResultBean;
import com.ixreza.agent.android.comm.data.InteractResultBean;
import com.ixreza.agent.android.comm.data.LiveStreamBean;
import com.ixreza.agent.android.comm.data.NetResultBean;
import com.ixreza.agent.android.comm.data.VideoCallBean;
import com.ixreza.agent.android.comm.data.WebViewErrorBean;
import com.ixreza.agent.android.comm.data.WebViewInfoBean;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public class AgentImpl extends AgentContext {
    private final Settings settings = new Settings();
    private final DataConfig dataConfig = new DataConfig();
    private final Monitor monitor = new Monitor();
    private final ActivityMonitor activityMonitor = new ActivityMonitor();

    public AgentImpl(Context context) {
        super(context);
    }

    /**
     * An event is tracked only when it has a name.
     */
    public static boolean isValidEvent(String name) {
        return name != null && name.length() > 0;
    }

    public boolean isEventTracking() {
        return false;
    }

    public Handler getHandler() {
        return null;
    }

    public Settings getSettings() {
        return settings;
    }

    public DataConfig getDataConfig() {
        return dataConfig;
    }

    public CrashManager getDefinedCrashManager() {
        return getCrashManager();
    }

    public Monitor getTrafficMonitor() {
        return monitor;
    }

    public Monitor getWebViewMonitor() {
        return monitor;
    }

    public Monitor getLiveStreamMonitor() {
        return monitor;
    }

    public Monitor getNetMonitor() {
        return monitor;
    }

    public Monitor getInteractMonitor() {
        return monitor;
    }

    public Monitor getVideoCallMonitor() {
        return monitor;
    }

    public ActivityMonitor getActivityMonitor() {
        return activityMonitor;
    }

    public static class Settings {
        private final long startUptime = SystemClock.uptimeMillis();

        public String getAppKey() {
            return "";
        }

        public int getMaxQueueSizeKb() {
            return 512;
        }

        public long getStartUptime() {
            return startUptime;
        }

        public Map<String, String> getThirdInfoMap() {
            return new HashMap<>();
        }

        public boolean isInteractTraceEnabled() {
            return false;
        }
    }

    public static class DataConfig {
        private final CrashConfig crashConfig = new CrashConfig();
        private final ActivityConfig activityConfig = new ActivityConfig();

        public CrashConfig getCrashConfig() {
            return crashConfig;
        }

        public ActivityConfig getActivityConfig() {
            return activityConfig;
        }

        public void onActivityExit() {
        }
    }

    public static class CrashConfig {
        public boolean isCrashGuardEnabled() {
            return false;
        }
    }

    public static class ActivityConfig {
        public boolean isEnabled() {
            return false;
        }
    }

    /**
     * The traffic, web view, live stream, network, interaction and video call monitors: nothing is
     * recorded.
     */
    public static class Monitor {
        public JSONObject getTrafficUsage() {
            return new JSONObject();
        }

        public void onUploadDataCreated() {
        }

        public List<WebViewInfoBean> getWebViewInfos() {
            return new ArrayList<>();
        }

        public void clearWebViewInfos() {
        }

        public List<WebViewErrorBean> getWebViewErrors() {
            return new ArrayList<>();
        }

        public List<LiveStreamBean> getLiveStreams() {
            return new ArrayList<>();
        }

        public List<NetResultBean> getNetResults() {
            return new ArrayList<>();
        }

        public InteractResultBean getInteractResult(ActivityResultBean activityResult) {
            return null;
        }

        public List<VideoCallBean> getVideoCalls() {
            return new ArrayList<>();
        }
    }

    public static class ActivityMonitor {
        private ActivityResultBean lastActivityResult;

        public ActivityResultBean getActivityResult(boolean timing) {
            return null;
        }

        public ActivityResultBean getLastActivityResult() {
            return lastActivityResult;
        }

        public void setLastActivityResult(ActivityResultBean result) {
            lastActivityResult = result;
        }
    }
}
