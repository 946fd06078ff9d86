/*
 * Takes the blood-sugar page through a user's steps: route to it, answer and close its two
 * dialogs, open the record page, type a value and save. The value is then expected on the page and
 * in the history. The period of the day is read from the record page before saving and then
 * expected in the history, so the test holds for whatever time the clock gives.
 */
package com.health.bloodsugar;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import com.alibaba.android.arouter.launcher.ARouter;
import com.health.R;
import com.health.bloodsugar.history.HealthBloodSugarHistoryActivity;
import com.health.bloodsugar.record.RecordBloodSugarActivity;
import com.pa.health.host.Phone;
import com.pa.health.host.UserSteps;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Blood sugar: the page (after opening health credit, which it asks for), a reading recorded, its history. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BloodSugarTest {

    @Test
    public void aRecordedReadingShowsOnThePageAndInTheHistory() {
        Phone phone = new Phone().logIn("13800007012");
        ARouter.getInstance().build("/health/healthBloodSugarPage").navigation(phone.top());
        phone.settle();
        // The message is the top activity's string form, naming the page reached if it is not the
        // blood-sugar page.
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof HealthBloodSugarActivity);
        UserSteps.waitFor(phone, () -> phone.inDialog(R.id.ok_button) != null);
        phone.tap(phone.inDialog(R.id.ok_button));
        UserSteps.waitFor(phone, () -> phone.inDialog(R.id.ivClose) != null);
        phone.tap(phone.inDialog(R.id.ivClose));
        assertTrue(phone.texts().toString(), phone.texts().contains("记血糖"));

        // asyncButton opens the record page. The message adds the visible texts, to show where the
        // tap landed otherwise.
        phone.tap(phone.top().findViewById(R.id.asyncButton));
        assertTrue(phone.top() + " " + phone.texts(), phone.top() instanceof RecordBloodSugarActivity);
        // the page picks the period of the day from the clock
        String period = phone.texts().stream().filter(java.util.Arrays.asList("凌晨", "空腹", "早餐前", "早餐后", "午餐前",
                "午餐后", "晚餐前", "晚餐后", "睡前")::contains).findFirst().orElse("no period");
        ((EditText) phone.top().findViewById(R.id.etBloodSugarContent)).setText("5.6");
        // The EditText is filled directly, with no keyboard involved. bottomButton then saves 5.6
        // and returns to the page.
        phone.tap(phone.top().findViewById(R.id.bottomButton));

        assertTrue(String.valueOf(phone.top()), phone.top() instanceof HealthBloodSugarActivity);
        // The bare value must show on the page, without its unit.
        assertTrue(phone.texts().toString(), phone.texts().contains("5.6"));
        phone.tap(phone.top().findViewById(R.id.tv_title_right_history));
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof HealthBloodSugarHistoryActivity);
        // If no period label matched, period is "no period", which the history will not contain,
        // so the check fails instead of passing.
        assertTrue(phone.texts().toString(), phone.texts().containsAll(java.util.Arrays.asList("5.6mmol/L", period)));
    }
}
