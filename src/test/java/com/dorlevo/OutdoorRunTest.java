package com.dorlevo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.res.TypedArray;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.widget.TextView;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.calviro.okpermission.OKPermissionActivity;
import com.pa.health.host.Phone;
import com.pa.health.host.UserSteps;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

/** An outdoor run from the run home: without location it asks for it; the countdown, the track of the phone's fixes and steps, the hold to end, the result; the history. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OutdoorRunTest {
    private static final double LAT = 22.5431;
    private static final double LNG = 114.0579;
    private final SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private long stepTime;

    @Test
    public void withoutLocationTheRunAsksForItOverTheRunHome() {
        Phone phone = new Phone().logIn("13800007072");
        UserSteps.route(phone, "/run/runHome");
        phone.tap(phone.top().findViewById(R.id.btn_start_run));
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof OKPermissionActivity);
        // the system's dialog stands over the run home, which shows through the permission page
        TypedArray window = phone.top().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
        assertTrue(window.getBoolean(0, false));
    }

    @Test
    public void aRunOfTwoHundredMetresEndsWithItsResult() {
        shadowOf(sensors).addSensor(accelerometer);
        // the keep-alive service's silent sound (a long one) plays on the phone
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + RuntimeEnvironment.getApplication().getPackageName()
                + "/" + com.draranor.R.raw.silent), new ShadowMediaPlayer.MediaInfo(86_400_000, 0));
        Phone phone = new Phone().logIn("13800007071").allow(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserSteps.route(phone, "/run/runHome");
        phone.tap(phone.top().findViewById(R.id.btn_start_run));
        ACT_Running run = phone.find(ACT_Running.class);
        assertTrue(String.valueOf(phone.top()), run != null);
        // the phone's speech engine is ready: the countdown runs, then the clock
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        phone.waitMillis(3600);
        // the first fix starts the track's clock, points come from 6 s on, at most 15 m/s apart and after new steps
        runUntil(phone, run, 1);
        LocationClient.receive(fix(0));
        runUntil(phone, run, seconds(run) + 7);
        LocationClient.receive(fix(0));
        for (int i = 1; i <= 2; i++) {
            int last = seconds(run);
            walk(phone, 10);
            runUntil(phone, run, last + 9);
            LocationClient.receive(fix(0.001 * i));
        }
        TextView distance = run.findViewById(R.id.tv_distance);
        UserSteps.waitFor(phone, () -> Double.parseDouble(distance.getText().toString()) >= 0.2);
        String km = distance.getText().toString();
        assertTrue(km, Double.parseDouble(km) >= 0.2);

        phone.tap(run.findViewById(R.id.btn_stop));
        long t = SystemClock.uptimeMillis();
        run.findViewById(R.id.btn_end).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        phone.waitMillis(1500);
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof RunningDetailActivity);
        assertTrue(phone.texts().toString(), phone.texts().contains(km));

        // back on the run home, its history
        phone.back();
        phone.tap(phone.top().findViewById(R.id.rl_running_home_top));
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof RunningHistoryActivity);
        UserSteps.waitFor(phone, () -> Phone.backend().requests().contains("parkRun/run/getRunDataHis"));
        assertTrue(Phone.backend().requests().contains("parkRun/run/getRunDataHis"));
    }

    private static BDLocation fix(double north) {
        return new BDLocation(LAT + north, LNG, 10f, BDLocation.TypeGpsLocation, "广东省", "深圳市");
    }

    /** Lets the run's clock reach that many seconds (it ticks on the real clock). */
    private static void runUntil(Phone phone, ACT_Running run, int seconds) {
        for (int i = 0; i < 400 && seconds(run) < seconds; i++) phone.waitMillis(50);
    }

    /** The run's time on the screen, in seconds. */
    private static int seconds(ACT_Running run) {
        String[] hms = ((TextView) run.findViewById(R.id.tv_time)).getText().toString().split(":");
        return hms.length == 3 ? Integer.parseInt(hms[1]) * 60 + Integer.parseInt(hms[2]) : 0;
    }

    /** The phone's accelerometer feels that many steps (a peak above gravity every half second). */
    private void walk(Phone phone, int steps) {
        for (int i = 0; i < steps; i++) {
            for (float g : new float[]{9.8f, 13f, 9.8f}) {
                stepTime += 250_000_000L;
                shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                        .setSensor(accelerometer).setValues(new float[]{0, 0, g}).setTimestamp(stepTime).build());
            }
        }
        phone.settle();
    }
}
