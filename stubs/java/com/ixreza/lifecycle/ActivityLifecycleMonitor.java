// Stand-in for the IxreZa APM agent, which no registry serves: passes activity visibility on to the foreground monitor.
package com.ixreza.lifecycle;

import com.ixreza.foreground.ForegroundMonitor;

public class ActivityLifecycleMonitor {
    public static void onActivityShown(String activityName) {
        ForegroundMonitor.onActivityResumed(activityName);
    }

    public static void onActivityHidden(String activityName) {
        ForegroundMonitor.onActivityHidden(activityName);
    }

    public static void onActivityStopped() {
        ForegroundMonitor.onActivityStopped();
    }
}
