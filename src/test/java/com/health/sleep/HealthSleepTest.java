/*
 * Takes the sleep page, with no device bound, through a user's steps. The user opens the page,
 * answers and closes two dialogs, and checks the seven-day row. The check-in button is scrolled
 * into view, then the user checks in, turns on the reminder and opens the history. The button's
 * text before the tap decides which time view the history is expected to fill, so the test follows
 * the clock. The reminder switch and times are read back from AppPrefs.
 */
package com.health.sleep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.health.R;
import com.health.sleep.history.SleepHistoryActivity;
import com.health.sp.AppPrefs;
import com.pa.health.host.Phone;
import com.pa.health.host.UserSteps;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Sleep without a device: the page (after opening health credit), a check-in, the reminder switch, the history. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HealthSleepTest {

    @Test
    public void aCheckInShowsOnThePageAndInTheHistoryAndTheReminderIsKept() {
        Phone phone = new Phone().logIn("13800007021");
        ARouter.getInstance().build("/health/healthSleepPage").navigation(phone.top());
        phone.settle();
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof HealthSleepActivity);
        // (the page, its dialogs and its check-ins come from the server: a busy machine answers late)
        UserSteps.waitFor(phone, () -> phone.inDialog(R.id.ok_button) != null);
        phone.tap(phone.inDialog(R.id.ok_button));
        UserSteps.waitFor(phone, () -> phone.inDialog(R.id.ivClose) != null);
        phone.tap(phone.inDialog(R.id.ivClose));
        UserSteps.waitFor(phone, () -> phone.texts().contains("近7天打卡"));
        TextView button = phone.top().findViewById(R.id.asyncButton_no_bind);
        // The button must be enabled before the check-in, since afterwards it is expected
        // disabled.
        assertTrue(phone.texts().toString(), phone.texts().contains("近7天打卡") && button.isEnabled());
        // morning is taken before the tap, because afterwards the button reads "已打卡".
        boolean morning = "早安打卡".equals(button.getText().toString());
        // the seven days a row under their heading, each with its date; today, the last, in the app's colour
        RecyclerView days = phone.top().findViewById(R.id.recyclerView_no_bind);
        // getChildCount counts only laid-out rows, so all seven days must be laid out at once.
        assertEquals(7, days.getChildCount());
        for (int i = 0; i < 7; i++) {
            View day = days.getChildAt(i);
            // Every row must have height and carry a non-empty date. Sharing the first row's top
            // keeps them on one line.
            assertTrue(day.getHeight() > 0 && day.getTop() == days.getChildAt(0).getTop() && ((TextView) day.findViewById(R.id.tv_time)).length() > 0);
        }
        TextView last = days.getChildAt(6).findViewById(R.id.tv_time);
        // The last row's text must read "今天" and be drawn in the resolved R.color.primary.
        assertTrue("今天".contentEquals(last.getText()) && last.getCurrentTextColor() == phone.top().getColor(R.color.primary));
        // down the page to the check-in button: it is then inside the page, above the bottom buttons
        ScrollView page = phone.top().findViewById(R.id.scrollViewRoot);
        // With immediate set to true, the request asks the parents, the ScrollView among them, to
        // bring the button's whole rectangle into view at once.
        button.requestRectangleOnScreen(new Rect(0, 0, button.getWidth(), button.getHeight()), true);
        phone.settle();
        int[] at = new int[2];
        int[] in = new int[2];
        button.getLocationOnScreen(at);
        page.getLocationOnScreen(in);
        // In screen y coordinates, the button's top must be at or below the scroll view's top, and
        // its bottom at or above the scroll view's bottom.
        assertTrue(at[1] + " " + in[1] + " " + page.getHeight(), at[1] >= in[1] && at[1] + button.getHeight() <= in[1] + page.getHeight());

        phone.tap(button);
        // The check-in request is checked right after the tap, before any settle round.
        assertTrue(Phone.backend().requests().contains("health/paicVdp/data/tenant/39/sleepClockIn/partnerSystem/1"));
        button = phone.top().findViewById(R.id.asyncButton_no_bind);
        // Up to 40 settle rounds wait for the checked-in text; the button is then expected
        // disabled, so a second check-in cannot be tapped.
        for (int i = 0; i < 40 && !"已打卡".equals(button.getText().toString()); i++) phone.settle();
        assertEquals("已打卡", button.getText().toString());
        assertFalse(button.isEnabled());

        phone.tap(phone.top().findViewById(R.id.ivRemind_no_bind));
        // One tap on the remind icon must leave the stored switch on, with the two times below.
        assertTrue(AppPrefs.isSleepRemindLocalPushSwitch());
        assertEquals(java.util.Arrays.asList("05:00", "21:00"), AppPrefs.getSleepRemindLocalPushTimes());

        phone.tapText("睡眠记录");
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof SleepHistoryActivity);
        // Today's date in the default time zone, as yyyy-MM-dd, must appear in the history.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        UserSteps.waitFor(phone, () -> phone.texts().contains(today));
        // A morning check-in is expected in the sleep end time, any other in the sleep start time;
        // either must read as two digits, a colon and two digits.
        TextView shown = phone.top().findViewById(morning ? R.id.tvSleepEnd : R.id.tvSleepStartTime);
        assertTrue(phone.texts().toString(), phone.texts().contains(today) && shown.getText().toString().matches("\\d\\d:\\d\\d"));
    }
}
