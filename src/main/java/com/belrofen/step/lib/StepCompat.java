package com.belrofen.step.lib;

/**
 * State of step counting in this process, asked before steps are sent or synced.
 */
public class StepCompat {

    /** The step counting service (TodayStepService) is alive. */
    public static boolean isServiceRunning() {
        return TodayStepService.running;
    }

    /**
     * The device has the step-counter sensor and the service is registered on it (on Android 10+
     * this also needs the activity-recognition permission).
     */
    public static boolean isCounting() {
        return TodayStepService.counting;
    }
}
