package com.pa.health;

import android.net.Uri;
import android.view.View;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.host.Phone;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.login.RegisterUIActivity;
import com.pa.health.privacy.ReminderPermissionActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the app from the manifest's launcher on the Robolectric phone,
 * against the backend stand-in, accepts the privacy consent as a user would, and then, if
 * -Dopen=<route path or URI> is given, opens that screen as a push, a deep link or a floor would
 * (through AppProvider.openUri, which maps a link's last path segment to its route: "/insur/myPolicy"
 * and "pajkb://native/myPolicy?..." open the same screen). The register page that a first start
 * opens over the main screen is left with back, as a user skips it. Each screen's visible texts are
 * printed and a PNG of it is saved under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @BeforeClass
    public static void backend() {
        Phone.backend();
    }

    @Test
    public void start() throws Exception {
        Phone phone = new Phone().launch();
        show(phone, "1-launch");
        if (phone.top() instanceof ReminderPermissionActivity) {
            phone.tap(phone.top().findViewById(R.id.v_reminder_first).findViewById(R.id.tv_agree));
            View permissions = phone.top().findViewById(R.id.v_permission);
            if (phone.top() instanceof ReminderPermissionActivity) phone.tap(permissions.findViewById(R.id.tv_cancel));
            show(phone, "2-after-consent");
        }
        if (phone.top() instanceof RegisterUIActivity) {
            // a first start opens the register page over the main screen: leave it as a user skips it
            show(phone.back(), "3-main");
        }
        String open = System.getProperty("open", "");
        if (!open.isEmpty()) {
            ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(open));
            show(phone.settle(), "4-open");
        }
    }

    private static void show(Phone phone, String name) throws Exception {
        System.out.println("== " + name + ": " + phone.top().getClass().getName());
        for (String text : phone.texts()) System.out.println("   " + text.replace('\n', ' '));
        System.out.println("   (screen: " + phone.screenshot(name) + ")");
    }
}
