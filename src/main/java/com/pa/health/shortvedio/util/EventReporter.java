/*
 * Builds a string map of parameters for each kind of analytics event and hands it to sendEvent.
 * sendEvent forwards the map to StatisticsInitializer.trackClickWithParams, passing the event id
 * as both of the first two arguments. Page begin and end events are tagged PageView along with the
 * context's simple class name, slide events are tagged Slide, and empty content is left out.
 */
package com.pa.health.shortvedio.util;

import android.content.Context;
import android.text.TextUtils;

import com.pa.health.lib.statistics.StatisticsInitializer;

import java.util.HashMap;
import java.util.Map;

public class EventReporter {
    public static void reportPageEnd(Context context, String eventId, String contentType) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("eventType", "PageView");
            params.put("content", contentType);
            // A null context gives an empty page name rather than an exception.
            params.put("endPageName", context != null ? context.getClass().getSimpleName() : "");
            sendEvent(eventId, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportPageBegin(Context context, String eventId, String contentType) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("eventType", "PageView");
            params.put("content", contentType);
            params.put("beginPageName", context != null ? context.getClass().getSimpleName() : "");
            sendEvent(eventId, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the page, item and pair helpers, reportSlide and reportContent have no try/catch, so
     * an exception from sendEvent reaches the caller.
     */
    public static void reportSlide(String eventId, String uuid) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("eventType", "Slide");
        if (!TextUtils.isEmpty(uuid)) {
            params.put("content", uuid);
        }
        sendEvent(eventId, params);
    }

    public static void reportContent(String eventId, String content) {
        Map<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(content)) {
            params.put("content", content);
        }
        sendEvent(eventId, params);
    }

    public static void reportItemClick(int index, int agentId, String uuid, String eventId) {
        try {
            Map<String, String> params = new HashMap<String, String>();
            // Content is index, agent id and uuid joined by underscores, e.g. 2, 15 and "ab" give
            // "2_15_ab"; a null uuid is written as "null".
            params.put("content", String.format("%d_%d_%s", index, agentId, uuid));
            sendEvent(eventId, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportPair(String v1, String v2, String eventId) {
        try {
            Map<String, String> params = new HashMap<String, String>();
            // Null values are formatted as the text "null", so (null, "7") gives "null_7".
            params.put("content", String.format("%s_%s", v1, v2));
            sendEvent(eventId, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendEvent(String eventId, Map<String, String> params) {
        StatisticsInitializer.trackClickWithParams(eventId, eventId, params);
    }
}
