/*
 * Drives the sleep page past its two opening dialogs and switches on the reminder. It then checks
 * through Robolectric's alarm shadow that exactly two alarms repeating once a day were scheduled,
 * at the next 5:00 and the next 21:00. After leaving the page it fires one alarm, expects a single
 * notification, and opens that notification's content intent to land on HealthSleepActivity. The
 * helper next gives each expected trigger time in exact milliseconds, so the comparison leaves no
 * tolerance.
 */
package com.health.sleep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import com.health.R;
import com.pa.health.host.Phone;
import com.pa.health.host.UserSteps;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;

/** The sleep reminder: switched on on the sleep page, it rings daily at its times and opens the sleep page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SleepRemindTest {

    @Test
    public void theReminderRingsAtItsTimesAndOpensTheSleepPage() {
        Context app = RuntimeEnvironment.getApplication();
        Phone phone = new Phone().logIn("13800007091");
        UserSteps.route(phone, "/health/healthSleepPage");
        // The two dialogs come one after the other once the page loads; each is waited for before
        // its button is tapped.
        UserSteps.waitFor(phone, () -> phone.inDialog(R.id.ok_button) != null);
        phone.tap(phone.inDialog(R.id.ok_button));
        UserSteps.waitFor(phone, () -> phone.inDialog(R.id.ivClose) != null);
        phone.tap(phone.inDialog(R.id.ivClose));
        phone.tap(phone.top().findViewById(R.id.ivRemind_no_bind));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        List<Long> at = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Every scheduled alarm is checked here, so an extra alarm with another interval would
            // also fail the test.
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
            at.add(alarm.getTriggerAtMs());
        }
        // The size check of exactly two rules out extra or duplicate alarms; the list is printed
        // if the check fails.
        assertTrue(at.toString(), at.size() == 2 && at.contains(next(5)) && at.contains(next(21)));

        // Leaving the page first means that only opening the notification can bring the sleep page
        // back to the top for the last assertion.
        phone.back();
        // Only the first listed alarm is fired, so exactly one notification is expected.
        alarms.fireAlarm(alarms.getScheduledAlarms().get(0));
        phone.settle();
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        phone.open(shadowOf(shown.get(0).contentIntent).getSavedIntent());
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof HealthSleepActivity);
    }

    /** The next time the clock shows that hour. */
    private static long next(int hour) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // A time already passed, or equal to now, moves to tomorrow: at 22:30 both next(5) and
        // next(21) give tomorrow, while at 3:00 both give today.
        if (c.getTimeInMillis() <= System.currentTimeMillis()) c.add(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis();
    }
}
