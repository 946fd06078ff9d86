// Stand-in for the IxreZa APM agent, which no registry serves: the activity lifecycle hooks; they record nothing.
package com.ixreza.tracking;

public class ActivityTracker {
    public static void trackActivityCreate(String activityName, long uptime) {
    }

    public static void trackActivityCreated(String activityName) {
    }

    public static void trackActivityStart(String activityName, long uptime) {
    }

    public static void trackActivityStarted(String activityName) {
    }

    public static void trackActivityResume(String activityName, long uptime) {
    }

    public static void trackActivityResumed(String activityName) {
    }

    public static void trackActivityPause(String activityName, long uptime) {
    }

    public static void trackActivityStop(String activityName, long uptime) {
    }
}
