/*
 * Drives the blood-pressure page through a simulated phone under Robolectric. In the first test a
 * logged-in user is routed to the page by its ARouter path and answers the two dialogs that come
 * up. The user then records a reading and finds it on the page and in the history. The second test
 * rebuilds the activity while the first dialog is up, then counts the dialogs showing. Every
 * lookup goes through phone.top(), so the order of taps decides which activity each lookup
 * searches.
 */
package com.health.bloodpressure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.health.R;
import com.health.bloodpressure.history.BloodPressureHistoryActivity;
import com.health.bloodpressure.record.RecordBloodPressureActivity;
import com.pa.health.host.Phone;
import com.pa.health.host.UserSteps;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Blood pressure: the page (after opening health credit, which it asks for), a reading recorded, its history. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BloodPressureTest {

    @Test
    public void aRecordedReadingShowsOnThePageAndInTheHistory() {
        Phone phone = new Phone().logIn("13800007011");
        // The current top activity is passed to navigation as the context, so the page opens on
        // top of it.
        ARouter.getInstance().build("/health/healthBloodPressurePage").navigation(phone.top());
        phone.settle();
        // The failure message is the top activity's string form, so a failed check names the page
        // actually reached.
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof BloodPressureActivity);
        // a user without health credit is asked to open it first; height and weight can wait
        UserSteps.waitFor(phone, () -> phone.inDialog(R.id.ok_button) != null);
        // The ok button is tapped first, and only then is the close button waited for, so the
        // second dialog is closed after the first is answered.
        phone.tap(phone.inDialog(R.id.ok_button));
        UserSteps.waitFor(phone, () -> phone.inDialog(R.id.ivClose) != null);
        phone.tap(phone.inDialog(R.id.ivClose));
        // The record text must be on the page before tvButton is tapped.
        assertTrue(phone.texts().toString(), phone.texts().contains("记血压"));

        phone.tap(phone.top().findViewById(R.id.tvButton));
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof RecordBloodPressureActivity);
        phone.tap(phone.top().findViewById(R.id.itemSbp));
        // The submit view is found by its tag anywhere in the decor view. Leaving the picker
        // untouched keeps its starting value.
        phone.tap(phone.top().getWindow().getDecorView().findViewWithTag("submit")); // 120, the picker's default
        phone.tap(phone.top().findViewById(R.id.itemDbp));
        phone.tap(phone.top().getWindow().getDecorView().findViewWithTag("submit")); // 80
        // bottomButton saves the pair, and the next check expects BloodPressureActivity back on
        // top.
        phone.tap(phone.top().findViewById(R.id.bottomButton));

        assertTrue(String.valueOf(phone.top()), phone.top() instanceof BloodPressureActivity);
        // Up to 40 settle rounds let the saved reading reach the page. The loop stops as soon as
        // "120/80" shows.
        for (int i = 0; i < 40 && !phone.texts().contains("120/80"); i++) phone.settle();
        assertTrue(phone.texts().toString(), phone.texts().contains("120/80"));
        phone.tap(phone.top().findViewById(R.id.tvCardValueHistory));
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof BloodPressureHistoryActivity);
        // The history shows each value with its unit as its own text, so systolic and diastolic
        // are checked separately.
        assertTrue(phone.texts().toString(), phone.texts().containsAll(java.util.Arrays.asList("120mmHg", "80mmHg")));
    }

    /** The phone turns while the page asks to open health credit: the page comes back with the question on it, once. */
    @Test
    public void theOpenCreditQuestionOutlivesATurnOfThePhone() {
        Phone phone = new Phone().logIn("13800007012");
        ARouter.getInstance().build("/health/healthBloodPressurePage").navigation(phone.top());
        phone.settle();
        UserSteps.waitFor(phone, () -> phone.inDialog(R.id.ok_button) != null);
        // recreate() destroys and rebuilds the activity, as a rotation does, while the dialog is
        // showing.
        phone.top().recreate();
        phone.settle();
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof BloodPressureActivity);
        // phone.top() now returns the new instance, so the dialog is looked for on the rebuilt
        // page.
        UserSteps.waitFor(phone, () -> phone.inDialog(R.id.ok_button) != null);
        // Only DialogFragments whose dialog exists and is showing are counted, so a restored
        // dialog and a newly added one would both count.
        long shown = ((androidx.fragment.app.FragmentActivity) phone.top()).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null
                        && ((androidx.fragment.app.DialogFragment) f).getDialog().isShowing()).count();
        // Exactly one showing dialog may remain, neither lost in the rebuild nor doubled.
        assertEquals("open-credit questions after the turn", 1, shown);
    }
}
