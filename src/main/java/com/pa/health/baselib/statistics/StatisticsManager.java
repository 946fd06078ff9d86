/*
 * Static entry point holding the single hub set through setHub. Each track method forwards to that
 * hub and silently drops the call while no hub is set, so calls made before setHub, or after
 * setHub(null), report nothing.
 */
package com.pa.health.baselib.statistics;

import android.content.Context;

import java.util.Map;

public class StatisticsManager {

    public static void setHub(StatisticsHub hub) {
        StatisticsManager.hub = hub;
    }

    private static StatisticsHub hub;

    public static boolean isInitialized() {
        return hub != null;
    }

    public static void trackEvent(String eventId, String label, Map<String, String> labelMap) {
        if (hub != null) {
            hub.dispatchEvent(eventId, label, labelMap);
        }
    }

    public static void trackResume(Context context, Map<String, String> labelMap) {
        if (hub != null) {
            hub.dispatchResume(context, labelMap);
        }
    }

    public static void trackPause(Context context, Map<String, String> labelMap) {
        if (hub != null) {
            hub.dispatchPause(context, labelMap);
        }
    }

}
