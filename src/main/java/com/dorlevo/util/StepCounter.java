/*
 * Feeds each accelerometer event through a peak detector whose state (last magnitude, rising flag,
 * last step time, count) carries over between events, and hands each new running total to the
 * listener.
 */
package com.dorlevo.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Counts steps from the accelerometer: a step is a peak of the acceleration magnitude that rises
 * above gravity by a threshold, at least 250 ms after the previous step.
 */
public class StepCounter implements SensorEventListener {

    private static final float GRAVITY = 9.81f;
    private static final float PEAK_THRESHOLD = 2.0f;
    private static final long MIN_STEP_INTERVAL_MS = 250;

    private final StepListener listener;
    private int steps;
    private long lastStepTime;
    private float lastMagnitude;
    private boolean rising;

    public StepCounter(Context context, StepListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        float magnitude = (float) Math.sqrt(x * x + y * y + z * z);
        // Sensor timestamps are nanoseconds; dividing by 1,000,000 gives milliseconds to compare
        // with MIN_STEP_INTERVAL_MS.
        long now = event.timestamp / 1_000_000L;
        if (magnitude > lastMagnitude) {
            rising = true;
        } else if (rising) {
            // lastMagnitude was a peak
            rising = false;
            // Example: a peak of 12.0 gives 12.0 − 9.81 = 2.19 > 2.0 and counts; 11.5 gives 1.69
            // and is dropped, with rising already cleared.
            if (lastMagnitude - GRAVITY > PEAK_THRESHOLD && now - lastStepTime >= MIN_STEP_INTERVAL_MS) {
                lastStepTime = now;
                steps++;
                if (listener != null) {
                    listener.onStep(steps);
                }
            }
        }
        // Updated on every accelerometer event, counted or not, so each sample is compared with
        // the one just before it.
        lastMagnitude = magnitude;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
