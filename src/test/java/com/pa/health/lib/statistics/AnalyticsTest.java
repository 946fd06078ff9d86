/*
 * Drives the first launch through the privacy consent, the optional permission page and a back
 * press. It then checks that the backend recorded exactly one more "appBuriedPoint" request than
 * it had before the launch.
 */
package com.pa.health.lib.statistics;

import static org.junit.Assert.assertEquals;

import com.pa.health.R;
import com.pa.health.host.Phone;
import com.pa.health.privacy.ReminderPermissionActivity;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AnalyticsTest {

    /**
     * The consent starts statistics; the pages' events are written to the buried-point log, and the home
     * tab, once the backend's switch is on, uploads that log.
     */
    @Test
    public void pageEventsReachTheBuriedPointUpload() {
        // Counted before the launch, so requests that earlier tests left in the shared backend
        // drop out; the assertion is on the difference.
        int uploads = Collections.frequency(Phone.backend().requests(), "appBuriedPoint");
        Phone phone = new Phone().launch();
        phone.tap(phone.top().findViewById(R.id.v_reminder_first).findViewById(R.id.tv_agree));
        if (phone.top() instanceof ReminderPermissionActivity) {
            phone.tap(phone.top().findViewById(R.id.v_permission).findViewById(R.id.tv_cancel));
        }
        phone.back();
        // Settles at most 20 times and stops as soon as the count moves. The assertion below needs
        // exactly one new upload, so a second upload also fails.
        for (int i = 0; i < 20 && Collections.frequency(Phone.backend().requests(), "appBuriedPoint") == uploads; i++) {
            phone.settle();
        }
        assertEquals(Phone.backend().requests().toString(), uploads + 1, Collections.frequency(Phone.backend().requests(), "appBuriedPoint"));
    }
}
