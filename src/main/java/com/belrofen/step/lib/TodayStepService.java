package com.belrofen.step.lib;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.IBinder;

import com.cylevo.util.AppConfig2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Counts today's steps from the cumulative step-counter sensor: today's steps = sensor value -
 * the value seen first today (kept in prefs, so restarts keep the count). The count goes to
 * AppConfig2.setStepCount. A device without the sensor counts nothing.
 */
public class TodayStepService extends Service implements SensorEventListener {

    private static final String PREFS = "today_step_service";
    private static final String KEY_DATE = "date";
    private static final String KEY_OFFSET = "offset";
    private static final String KEY_STEPS = "steps";

    /** Read by StepCompat: the service is alive / registered on the step-counter sensor. */
    static volatile boolean running;
    static volatile boolean counting;

    private final IBinder binder = new Binder();
    private SensorManager sensorManager;

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        AppConfig2.setStepCount(prefs().getString(KEY_DATE, "").equals(today()) ? prefs().getInt(KEY_STEPS, 0) : 0);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        counting = sensor != null && sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        running = false;
        counting = false;
        super.onDestroy();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int sensorSteps = (int) event.values[0];
        SharedPreferences prefs = prefs();
        String today = today();
        int offset = prefs.getInt(KEY_OFFSET, 0);
        int steps;
        if (!today.equals(prefs.getString(KEY_DATE, ""))) {
            // A new day: today starts from the current sensor value.
            offset = sensorSteps;
            steps = 0;
        } else if (sensorSteps < offset) {
            // The sensor restarted (reboot): keep today's steps and count on from 0.
            steps = prefs.getInt(KEY_STEPS, 0);
            offset = sensorSteps - steps;
        } else {
            steps = sensorSteps - offset;
        }
        prefs.edit().putString(KEY_DATE, today).putInt(KEY_OFFSET, offset).putInt(KEY_STEPS, steps).apply();
        AppConfig2.setStepCount(steps);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private SharedPreferences prefs() {
        return getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }
}
