package com.belrofen.step.lib;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.IBinder;

import com.cylevo.util.AppConfig2;

/**
 * Counts today's steps from the cumulative step-counter sensor through OppoExtremumStepCounter
 * (which keeps its state in the app database across restarts, reboots and new days). The count
 * goes to AppConfig2.setStepCount. A device without the sensor counts nothing.
 */
public class TodayStepService extends Service {

    /** Read by StepCompat: the service is alive / registered on the step-counter sensor. */
    static volatile boolean running;
    static volatile boolean counting;

    private final IBinder binder = new Binder();
    private SensorManager sensorManager;
    private OppoExtremumStepCounter stepCounter;

    private final StepListener stepListener = new StepListener() {
        @Override
        public void onStepChanged(String date, int step) {
            AppConfig2.setStepCount(step);
        }

        @Override
        public void onDateChanged(String date) {
            AppConfig2.setStepCount(0);
        }

        @Override
        public void onSyncResult(String from, int state, String date, int step) {
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        stepCounter = new OppoExtremumStepCounter(this, stepListener, false, false);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        counting = sensor != null && sensorManager.registerListener(stepCounter, sensor, SensorManager.SENSOR_DELAY_NORMAL);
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
            sensorManager.unregisterListener(stepCounter);
        }
        stepCounter.unregister();
        running = false;
        counting = false;
        super.onDestroy();
    }
}
