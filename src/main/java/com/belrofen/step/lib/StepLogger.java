/*
 * Sends every record to JLogger under one event name, either as a raw message or as an ordered
 * map. In the map, the "event" entry names what happened and the other entries are the named
 * values passed in. Each helper fixes its event word and key names, so those names are defined
 * only in this class and stay the same from call to call. All methods are static and
 * package-private.
 */
package com.belrofen.step.lib;

import android.content.Context;
import android.hardware.SensorEvent;

import com.pa.health.jlogger.JLogger;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Writes the step counter's events to the app log (JLogger), which the feedback page uploads.
 */
class StepLogger {

    /**
     * Every record shares this name, so all step counter records can be found together; the kind
     * of record is told apart by the map's event entry.
     */
    private static final String EVENT = "jlogger_SystemFunction_StepCounter";

    /**
     * A call with only a context and one string resolves to this overload rather than the varargs
     * one, because Java prefers a method without varargs when both fit.
     */
    static void log(Context context, String msg) {
        JLogger.log(context, EVENT, msg);
    }

    /**
     * keyValues alternates key and value, so ("a", 1, "b", 2) adds a=1 and b=2 after the event
     * entry.
     */
    private static void log(Context context, String what, Object... keyValues) {
        // LinkedHashMap keeps insertion order, so event comes first and the pairs follow in the
        // order passed. A repeated key keeps its first position but takes the later value.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("event", what);
        // The i + 1 bound drops a trailing key that has no value: with five arguments, the pairs
        // at positions 0-1 and 2-3 are added and the fifth is ignored.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // Keys go through String.valueOf, so a null key becomes the text null. Values are
            // stored as given, boxed, and may be null.
            params.put(String.valueOf(keyValues[i]), keyValues[i + 1]);
        }
        JLogger.log(context, EVENT, params);
    }

    /**
     * The sensor value is a float, the step counts are ints and the event count is a long, and
     * each keeps its own boxed type in the map.
     */
    static void logTimer(Context context, int userStep, float sensorStep, int offsetStep, long sensorEventCount) {
        log(context, "timer", "userStep", userStep, "sensorStep", sensorStep, "offsetStep", offsetStep, "sensorEventCount", sensorEventCount);
    }

    static void logInitState(Context context, int userStep, boolean needClear, String date, int offsetStep, boolean shutdown) {
        log(context, "init", "userStep", userStep, "needClear", needClear, "date", date, "offsetStep", offsetStep, "shutdown", shutdown);
    }

    static void logRebootToday(Context context, String today, String date) {
        log(context, "rebootToday", "today", today, "date", date);
    }

    static void logRebooted(Context context, long elapsedRealtime) {
        log(context, "rebooted", "elapsedRealtime", elapsedRealtime);
    }

    static void logNotRebooted(Context context, long elapsedRealtime) {
        log(context, "notRebooted", "elapsedRealtime", elapsedRealtime);
    }

    static void logNegativeStep(Context context, int sensorStep, int nextUserStep, int userStep) {
        log(context, "negativeStep", "sensorStep", sensorStep, "nextUserStep", nextUserStep, "userStep", userStep);
    }

    static void logOtherSensor(Context context, SensorEvent event) {
        // Reads event.sensor, so neither the event nor its sensor may be null; only the sensor's
        // type number is logged.
        log(context, "otherSensor", "type", event.sensor.getType());
    }

    static void logShutdownOffset(Context context, int sensorStep, int historyDayStep, int offsetStep) {
        log(context, "shutdownOffset", "sensorStep", sensorStep, "historyDayStep", historyDayStep, "offsetStep", offsetStep);
    }

    static void logClearOnReboot(Context context, int sensorStep, int userStep) {
        log(context, "clear", "sensorStep", sensorStep, "userStep", userStep);
    }

    static void logBootToday(Context context, int userStep, String bootDate, String today) {
        log(context, "bootToday", "userStep", userStep, "bootDate", bootDate, "today", today);
    }

    static void logSensorDrop(Context context, int sensorStep, float lastSensorStep) {
        log(context, "sensorDrop", "sensorStep", sensorStep, "lastSensorStep", lastSensorStep);
    }

    /**
     * lastSensorStep is a boxed Float, so a null passed here is stored as a null value.
     */
    static void logStepJump(Context context, int sensorStep, Float lastSensorStep, int nextUserStep, int historyStep, int offsetStep) {
        log(context, "stepJump", "sensorStep", sensorStep, "lastSensorStep", lastSensorStep, "nextUserStep", nextUserStep,
                "historyStep", historyStep, "offsetStep", offsetStep);
    }

    static void logJumpCorrected(Context context, int offsetStep, int userStep) {
        log(context, "jumpCorrected", "offsetStep", offsetStep, "userStep", userStep);
    }

    static void logDayRollover(Context context, String today, String date) {
        log(context, "dayRollover", "today", today, "date", date);
    }

    static void logDateChanged(Context context, String date, int offsetStep) {
        log(context, "dateChanged", "date", date, "offsetStep", offsetStep);
    }

    static void logSyncApplied(Context context, int isBefore, String date, boolean needClear, int offsetStep, int userStep, boolean shutdown) {
        log(context, "syncApplied", "isBefore", isBefore, "date", date, "needClear", needClear, "offsetStep", offsetStep,
                "userStep", userStep, "shutdown", shutdown);
    }

    static void logSyncIgnored(Context context, int isBefore, String date, String syncDate, int userStep, int syncStep) {
        log(context, "syncIgnored", "isBefore", isBefore, "date", date, "syncDate", syncDate, "userStep", userStep, "syncStep", syncStep);
    }
}
