/*
 * Adds a shadow step-counter sensor before the app starts, then feeds it two running totals while
 * a walk screen is open. The first test reads the count the app kept through AppConfig2 and taps
 * the ring's sync spot. It waits until one more step upload is logged and expects that count as
 * the best day in the step history. The second test does the same on the sport-talent page and
 * expects the tip that offers to bind a device. tapSync sends a raw touch at the ring's foot and
 * uploads counts the logged upload requests; both tests rely on them.
 */
package com.health.task.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import com.cylevo.util.AppConfig2;
import com.health.R;
import com.pa.health.home.MainActivity;
import com.pa.health.host.Phone;
import com.pa.health.host.UserSteps;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** The walk page's sync sends the steps that the phone counted to the server; the step history shows them; the sport-talent page's sync offers to bind a device. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StepSyncTest {

    @Test
    public void theStepsCountedOnThePhoneAreSyncedAndShowInTheHistory() {
        Application app = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // The sensor is added before the app opens, so it is already present whenever the app
        // looks for a step counter.
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(counter);
        Phone phone = new Phone().open(new Intent(app, MainActivity.class));
        phone.logIn("13800007081");
        UserSteps.route(phone, "/health/healthTaskWalk");
        UserSteps.waitFor(phone, () -> phone.inDialog(R.id.ok_button) != null);
        phone.tap(phone.inDialog(R.id.ok_button));
        UserSteps.waitFor(phone, () -> phone.inDialog(R.id.ivClose) != null);
        phone.tap(phone.inDialog(R.id.ivClose));
        UserSteps.waitFor(phone, () -> phone.texts().contains("今日步数"));

        // the user walks with the walk page open
        for (float total : new float[]{8000, 11321}) {
            // A step counter reports a running total, so two totals are sent; the test leaves open
            // how the app turns them into a count and only asks for a positive one below.
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{total}).build());
        }
        // The count is read from the app itself and later expected as the history's best day, so
        // the two must agree whatever the app computed.
        int steps = AppConfig2.getStepCount();
        assertTrue("counted " + steps, steps > 0);
        // The count is taken before the tap, so the wait below needs a new upload, not one sent
        // earlier while the page loaded.
        long uploads = uploads();
        tapSync(phone.top().findViewById(R.id.walkStepView));
        UserSteps.waitFor(phone, () -> uploads() > uploads);

        UserSteps.route(phone, "/health/sportsHistory");
        UserSteps.waitFor(phone, () -> phone.texts().contains(String.valueOf(steps)));
        assertEquals(String.valueOf(steps), ((TextView) phone.top().findViewById(R.id.tv_history_max_step)).getText().toString());
    }

    /** On the sport-talent page, a sync with no device bound offers to bind one, in a tip under the data-source button. */
    @Test
    public void aSyncOnTheSportTalentPageOffersToBindADevice() {
        Application app = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(counter);
        Phone phone = new Phone().open(new Intent(app, MainActivity.class));
        phone.logIn("13800007082");
        UserSteps.route(phone, "/health/helloRunSportTask");
        UserSteps.waitFor(phone, () -> phone.texts().contains("今日步数"));
        for (float total : new float[]{8000, 9500}) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{total}).build());
        }

        tapSync(phone.top().findViewById(R.id.walkStepView));
        // The tip is read from the app's own string resource, so the check follows any change in
        // its wording.
        String tip = app.getString(R.string.health_strategy_bind_device);
        UserSteps.waitFor(phone, () -> phone.texts().contains(tip));
        assertTrue(phone.texts().toString(), phone.texts().contains(tip));
    }

    /** Taps the sync button at the foot of the step ring. */
    private static void tapSync(View ring) {
        // Down and up share the down time t and the up is stamped 50 ms later, a short tap rather
        // than a long press.
        long t = SystemClock.uptimeMillis();
        float x = ring.getWidth() / 2f;
        // Two pixels above the ring's bottom edge at its horizontal centre: a ring 300 px tall is
        // touched at y = 298. A ring not yet laid out has zero size, and the touch would land at
        // (0, -2).
        float y = ring.getHeight() - 2;
        ring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        ring.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static long uploads() {
        // Counts every logged request equal to the upload path, duplicates included, so each new
        // upload raises it by one.
        return Phone.backend().requests().stream().filter("goodDoctor/health/api/stepUpload"::equals).count();
    }
}
