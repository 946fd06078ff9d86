package com.belrofen.step.lib;

import android.content.Context;

import com.pa.health.jlogger.JLogger;

/**
 * Called when the step counter starts and when it starts a new day: writes out the step log
 * buffered so far, so a day's log is complete when the feedback page collects it.
 */
class StepSessionHelper {

    static void refresh(Context context) {
        JLogger.flush();
    }
}
