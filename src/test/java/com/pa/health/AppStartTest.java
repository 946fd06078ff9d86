package com.pa.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import com.pa.health.home.MainActivity;
import com.pa.health.login.RegisterUIActivity;
import com.pa.health.host.Phone;
import com.pa.health.privacy.ReminderPermissionActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {
    @BeforeClass
    public static void backend() {
        Phone.backend();
    }

    @Test
    public void coldStartGoesThroughThePrivacyConsentToTheFilledHomeTab() {
        Phone phone = new Phone().launch();
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof ReminderPermissionActivity);

        // the privacy consent shows alone: it lies over the permission view
        View reminder = phone.top().findViewById(R.id.v_reminder_first);
        View permissions = phone.top().findViewById(R.id.v_permission);
        Rect consent = new Rect();
        Rect permission = new Rect();
        reminder.getGlobalVisibleRect(consent);
        permissions.getGlobalVisibleRect(permission);
        assertTrue(consent + " " + permission, consent.contains(permission));
        // once agreed, the permission view shows; the user skips it
        phone.tap(reminder.findViewById(R.id.tv_agree));
        assertTrue(!reminder.isShown() && permissions.isShown());
        phone.tap(permissions.findViewById(R.id.tv_cancel));

        // On a first start the home tab opens the register page over the main screen; back leaves it.
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof RegisterUIActivity);
        phone.back();
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof MainActivity);
        // the home tab shows the floors of its template page, from the backend stand-in
        assertTrue(Phone.backend().requests().toString(), Phone.backend().requests().contains("GalaxyAppServer/api/v6/page"));
        assertTrue(phone.texts().toString(), phone.texts().contains("我的保单"));
    }
}
