/*
 * Runs step counting end to end under Robolectric: a step-counter sensor is registered, the home
 * screen is opened and left, rising cumulative readings are delivered, and after login the test
 * polls the backend's walk data until it reports the same count the app stored.
 */
package com.belrofen.step.lib;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import com.cylevo.util.AppConfig2;
import com.health.sp.AppPrefs;
import com.pa.health.home.MainActivity;
import com.pa.health.host.Phone;
import java.net.URL;
import java.util.Scanner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StepCountingTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The home screen keeps the step service bound; the service counts the step sensor's steps, and when
     * the home screen comes back for a logged-in user its steps of today go to the server.
     */
    @Test
    public void stepsCountedInTheBackgroundAreUploaded() throws Exception {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Registered before the home screen opens, so the sensor is already present when the
        // screen and its service start.
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(counter);

        Phone phone = new Phone().open(new Intent(app, MainActivity.class)).back();
        // Totals rise from 5000 to 6234. The check below only needs a positive count, so it holds
        // however the first total is treated.
        for (float total : new float[]{5000, 5400, 6234}) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{total}).build());
        }
        int steps = AppConfig2.getStepCount();
        assertTrue("counted " + steps, steps > 0);

        phone.logIn("13800000041");
        // the server keeps the user's count for the walk pages
        String walk = "";
        // Polls up to 30 times, settling the phone before each read. It stops as soon as the JSON
        // carries the exact count read above.
        for (int i = 0; i < 30 && !walk.contains("\"stepNum\":" + steps); i++) {
            phone.settle();
            walk = read(Phone.backend().baseUrl() + "health/credit/sportsMan/walkHomeData.json?accessToken="
                    + AppPrefs.getCurrentUserToken());
        }
        assertTrue(walk, walk.contains("\"stepNum\":" + steps));
    }

    private static String read(String url) throws Exception {
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            // The \A delimiter makes the whole body a single token; an empty body makes next()
            // throw.
            return in.useDelimiter("\\A").next();
        }
    }
}
