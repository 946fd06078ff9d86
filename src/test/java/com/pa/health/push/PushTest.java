package com.pa.health.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import com.fenrenix.push.util.RegIdStore;
import com.pa.health.PAHApplication;
import com.pa.health.R;
import com.pa.health.host.Phone;
import com.pa.health.lib.push.pushbadge.PushMessageShowReceiverImpl;
import com.pa.health.privacy.ReminderPermissionActivity;
import com.pa.health.tabmine.stepsetting.StepSettingActivity;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * On a vivo phone the consent starts the vivo channel; the register page that a first start opens over the
     * main screen starts push again, and the client id, now known, is uploaded.
     */
    @Test
    public void vivoChannelRegistersAndTheClientIdIsUploaded() {
        ShadowBuild.setManufacturer("vivo");
        int uploads = count("uploadCid");
        Phone phone = home();
        for (int i = 0; i < 20 && count("uploadCid") == uploads; i++) phone.settle();
        String regId = RegIdStore.getString("vivo_regId");
        assertFalse(regId.isEmpty());
        assertEquals(regId, PAHApplication.getInstance().mPushClientId);
        assertEquals(Phone.backend().requests().toString(), uploads + 1, count("uploadCid"));
    }

    /** A pass-through message {"tp":0} makes the home tab load its page again. */
    @Test
    public void passThroughMessageRefreshesTheHomeTab() {
        Phone phone = home();
        int pages = count("GalaxyAppServer/api/v6/page");
        app.sendBroadcast(new Intent("android.mpushservice.action.media.MESSAGE").setPackage(app.getPackageName())
                .putExtra("message_string", "{\"tp\":0}"));
        phone.settle();
        assertEquals(pages + 1, count("GalaxyAppServer/api/v6/page"));
    }

    /** A shown push sets the launcher badge; tapping it clears the badge and opens the push's route. */
    @Test
    public void notificationClickOpensItsRouteAndClearsTheBadge() {
        Phone phone = home();
        ComponentName launcher = new ComponentName("com.example.launcher", "com.example.launcher.BadgeReceiver");
        shadowOf(app.getPackageManager()).addReceiverIfNotPresent(launcher);
        shadowOf(app.getPackageManager()).addIntentFilterForReceiver(launcher,
                new IntentFilter("me.leolin.shortcutbadger.BADGE_COUNT_UPDATE"));

        app.sendBroadcast(new Intent().setComponent(new ComponentName(app, PushMessageShowReceiverImpl.class))
                .putExtra("push_show_msg", "{\"badge\":3}"));
        phone.settle();
        assertEquals(3, lastBadge());

        app.sendBroadcast(new Intent("android.mpushservice.action.media.CLICK").setPackage(app.getPackageName())
                .putExtra("message_string", "{\"data\":{\"router\":\"/app/stepRemindSetting\",\"loginCondition\":\"0\"}}"));
        phone.settle();
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof StepSettingActivity);
        assertEquals(0, lastBadge());
    }

    /** A launcher that knows only the generic badge action gets the count, sent to its own package. */
    @Test
    public void aLauncherOfTheGenericBadgeActionGetsTheCount() {
        Phone phone = home();
        ComponentName launcher = new ComponentName("com.example.launcher", "com.example.launcher.BadgeReceiver");
        shadowOf(app.getPackageManager()).addReceiverIfNotPresent(launcher);
        shadowOf(app.getPackageManager()).addIntentFilterForReceiver(launcher,
                new IntentFilter("android.intent.action.BADGE_COUNT_UPDATE"));

        app.sendBroadcast(new Intent().setComponent(new ComponentName(app, PushMessageShowReceiverImpl.class))
                .putExtra("push_show_msg", "{\"badge\":3}"));
        phone.settle();
        Intent badge = null;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction())) badge = i;
        }
        assertTrue(String.valueOf(shadowOf(app).getBroadcastIntents()), badge != null);
        assertEquals(3, badge.getIntExtra("badge_count", -1));
        assertEquals("com.example.launcher", badge.getPackage());
    }


    /** First start: through the privacy consent to the home tab (back leaves the register page). */
    private static Phone home() {
        Phone phone = new Phone().launch();
        phone.tap(phone.top().findViewById(R.id.v_reminder_first).findViewById(R.id.tv_agree));
        if (phone.top() instanceof ReminderPermissionActivity) {
            phone.tap(phone.top().findViewById(R.id.v_permission).findViewById(R.id.tv_cancel));
        }
        return phone.back();
    }

    /** The count of the last badge broadcast to the launcher (the generic one, or vivo's). */
    private int lastBadge() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Collections.reverse(sent);
        for (Intent i : sent) {
            if ("me.leolin.shortcutbadger.BADGE_COUNT_UPDATE".equals(i.getAction())) return i.getIntExtra("badge_count", -1);
            if ("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM".equals(i.getAction())) return i.getIntExtra("notificationNum", -1);
        }
        return -1;
    }

    private static int count(String path) {
        return Collections.frequency(Phone.backend().requests(), path);
    }
}
