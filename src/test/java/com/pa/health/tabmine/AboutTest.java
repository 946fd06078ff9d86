/*
 * Tests settings' about and privacy entries, reaching settings by the "/app/setting" route and
 * tapping rows by id. One Phone field per test instance drives taps and settling. Results are
 * checked by the top activity, the newest dialog Robolectric recorded, the backend's recorded
 * requests, and the URL the found web view last loaded compared with AppConfig2's policy and help
 * URLs.
 */
package com.pa.health.tabmine;

import com.pa.health.host.UserSteps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cylevo.util.AppConfig2;
import com.pa.health.R;
import com.pa.health.host.Phone;
import com.pa.health.tabmine.setting.AboutActivity;
import com.pa.health.tabmine.setting.PrivacyActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Settings' about page (the app's version, sharing the app as a poster) and privacy page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AboutTest {
    private final Phone phone = new Phone();

    @Test
    public void aboutShowsTheVersionAndSharesTheApp() {
        ARouter.getInstance().build("/app/setting").navigation();
        // settle() returns the phone, so settings is on top before its about row is looked up.
        phone.tap(phone.settle().top().findViewById(R.id.rl_about));
        AboutActivity about = phone.find(AboutActivity.class);
        assertTrue(String.valueOf(phone.top()), about != null);
        // The version 3.38.0 must appear among the visible texts of the about page.
        assertTrue(phone.texts().toString(), phone.texts().toString().contains("3.38.0"));

        phone.tap(about.findViewById(R.id.tv_share_app));
        Dialog share = null;
        // ShadowDialog.getLatestDialog gives only the newest dialog; up to 20 settles are allowed,
        // and a dialog counts only once it shows and holds the poster image, so any other dialog
        // shown first is passed over.
        for (int i = 0; i < 20 && share == null; i++) {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing() && d.findViewById(R.id.share_poster_iv) != null) share = d;
            else phone.settle();
        }
        assertTrue("share dialog shown", share != null);
        // Sharing must have asked the backend for the share content.
        assertTrue(Phone.backend().requests().contains("platformWapi/shareContentInfo/getShareContentInfo"));
    }

    @Test
    public void privacySettingOpensThePrivacyPolicy() {
        ARouter.getInstance().build("/app/setting").navigation();
        phone.tap(phone.settle().top().findViewById(R.id.rl_privacy_setting));
        PrivacyActivity privacy = phone.find(PrivacyActivity.class);
        assertTrue(String.valueOf(phone.top()), privacy != null);
        // The privacy page has its own row with the same id as the settings row; it opens the
        // policy.
        phone.tap(privacy.findViewById(R.id.rl_privacy_setting));
        WebView web = UserSteps.webViewOf(phone.top().getWindow().getDecorView());
        assertTrue(String.valueOf(phone.top()), web != null);
        // The URL must match exactly, with no extra parameters.
        assertEquals(AppConfig2.getPolicyPageUrl(), shadowOf(web).getLastLoadedUrl());
    }

    /** The about page's privacy policy and help entries open their pages. */
    @Test
    public void aboutOpensThePrivacyPolicyAndTheHelp() {
        ARouter.getInstance().build("/app/setting").navigation();
        phone.tap(phone.settle().top().findViewById(R.id.rl_about));
        AboutActivity about = phone.find(AboutActivity.class);
        phone.tap(about.findViewById(R.id.tv_privacy_policy));
        WebView web = UserSteps.webViewOf(phone.top().getWindow().getDecorView());
        assertTrue(String.valueOf(phone.top()), web != null);
        assertEquals(AppConfig2.getPolicyPageUrl(), shadowOf(web).getLastLoadedUrl());
        // Back must return to the same AboutActivity instance, so the help entry is tapped on the
        // page already found.
        phone.back();
        assertTrue(String.valueOf(phone.top()), phone.top() == about);
        phone.tap(about.findViewById(R.id.tv_service_help));
        web = UserSteps.webViewOf(phone.top().getWindow().getDecorView());
        assertTrue(String.valueOf(phone.top()), web != null);
        assertEquals(AppConfig2.getHelpPageUrl(), shadowOf(web).getLastLoadedUrl());
    }
}
