/*
 * Watches ambient light and switches the camera torch automatically when the front-light
 * preference is AUTO. start keeps the camera and registers for the light sensor only in AUTO mode
 * on a device that has one; stop unregisters and drops the camera. Readings at or below 45 lux
 * turn the torch on and readings at or above 450 lux turn it off, and each change is passed to
 * TorchListener so the UI follows.
 */
package com.pa.health.scan;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;

import com.pa.health.scan.camera.CameraManager;
import com.pa.health.scan.camera.FrontLightMode;

/**
 * 监听环境光照的光敏传感器，以便在周围环境太暗时自动打开手电筒。
 */
final class LightSensorListener implements SensorEventListener {

    /**
     * CaptureActivity implements this to mirror sensor-driven torch changes in its label and tag.
     */
    public interface TorchListener {
        void setTorch(boolean newSetting);
    }

    private final Context context;
    private Sensor lightSensor;
    /**
     * Null before start and after a stop that unregistered, so readings in those states are
     * ignored.
     */
    private CameraManager camera;
    private TorchListener torchListener;

    LightSensorListener(Context context) {
        this.context = context;
    }

    void start(CameraManager camera) {
        this.camera = camera;
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        FrontLightMode frontLightMode = FrontLightMode.readPref(defaultSharedPreferences);
        // In other modes nothing registers and lightSensor stays null, so a later stop does
        // nothing and the camera reference remains set.
        if (frontLightMode == FrontLightMode.AUTO) {
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            if (lightSensor != null) {
                sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    void stop() {
        if (lightSensor != null) {
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            sensorManager.unregisterListener(this);
            camera = null;
            lightSensor = null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // For a light sensor, values[0] is the illuminance in lux.
        float ambientLightLux = sensorEvent.values[0];
        if (camera != null) {
            // Between 45 and 450 lux nothing changes. For example, 200 lux leaves the torch as it
            // was, so a reading hovering near one threshold does not flip it back and forth.
            if (ambientLightLux <= 45.0f) {
                // 太黑了，打开手电筒
                camera.setTorch(true);
                if (torchListener != null) {
                    torchListener.setTorch(true);
                }
            } else if (ambientLightLux >= 450.0f) {
                // 光线足够亮，关灯
                camera.setTorch(false);
                if (torchListener != null) {
                    torchListener.setTorch(false);
                }
            }

        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
        // do nothing
    }

    /**
     * A null listener means only the camera torch changes, with no UI update.
     */
    public void setTorchListener(TorchListener torchListener) {
        this.torchListener = torchListener;
    }
}
