package com.belrofen.step.lib;

import android.app.Application;
import android.content.Intent;

/**
 * Starts step counting for the app.
 */
public class StepLibInitializer {

    public static void initialize(Application application) {
        application.startService(new Intent(application, TodayStepService.class));
    }
}
