package com.pa.health.lib.common.event;

/**
 * The sleep reminder was switched on or off (its times are in AppPrefs); carries no data.
 */
public class SleepRemindChangeEvent {
}
