/*
 * Runs the whole update flow from the about page against the fake backend. Setup grants storage
 * permissions, allows package installs, registers free space on external storage, lets
 * UpgradeService and DownloadService run, and collects ACTION_VIEW intents in a list. The first
 * check must report the latest version; after the backend releases 3.39.0, a second check opens
 * the prompt, and confirming it downloads the apk and sends one installer intent.
 */
package com.pa.health.tabmine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.R;
import com.pa.health.host.Phone;
import com.pa.health.host.UserSteps;
import com.pa.health.lib.appupdate.DownloadService;
import com.pa.health.lib.appupdate.UpdatePromptDialogActivity;
import com.pa.health.lib.appupdate.UpgradeService;
import com.pa.health.tabmine.setting.AboutActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** The app update from settings' about page: the check, the prompt, the download and the installer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppUpdateTest {
    private final Phone phone = new Phone();

    @Test
    public void aNewerVersionIsOfferedDownloadedAndHandedToTheInstaller() {
        Application app = RuntimeEnvironment.getApplication();
        // the user allows storage and installs from this app; the phone has room for the download
        phone.allow(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // Registers the external storage directory with 100000 total, free and available blocks,
        // so a free-space check before the download passes.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        phone.serve(UpgradeService.class).serve(DownloadService.class);
        List<Intent> installer = new ArrayList<>();
        // Each ACTION_VIEW intent is added to the list, which the test later reads as the hand-off
        // to the installer.
        phone.answer(Intent.ACTION_VIEW, i -> {
            installer.add(i);
            return null;
        });

        ARouter.getInstance().build("/app/setting").navigation();
        phone.tap(phone.settle().top().findViewById(R.id.rl_about));
        AboutActivity about = phone.find(AboutActivity.class);
        // this build is the newest one
        phone.tap(about.findViewById(R.id.rl_check_update));
        String latest = about.getString(R.string.prompt_is_latest_version);
        // The toast is compared with the app's own string resource, so the check follows its
        // translation.
        UserSteps.waitFor(phone, () -> latest.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(latest, ShadowToast.getTextOfLatestToast());
        // With no newer release the app stays on the about page.
        UserSteps.on(phone, AboutActivity.class);

        // Publishes a version above the 3.38.0 the about page shows, so the next check offers an
        // update.
        Phone.backend().release("3.39.0");
        phone.tap(about.findViewById(R.id.rl_check_update));
        UserSteps.waitFor(phone, () -> phone.top() instanceof UpdatePromptDialogActivity);
        UserSteps.on(phone, UpdatePromptDialogActivity.class);
        UserSteps.shows(phone, "发现新版本", "立即更新");

        phone.tap(phone.top().findViewById(R.id.tv_update));
        UserSteps.waitFor(phone, () -> !installer.isEmpty());
        // Exactly one installer intent: a repeated install request would make this 2.
        assertEquals(1, installer.size());
        assertEquals("application/vnd.android.package-archive", installer.get(0).getType());
        // The apk's URI must come from the provider with this authority.
        assertEquals("com.cylevo.lib.providers", installer.get(0).getData().getAuthority());
        // Confirms the apk was fetched from the backend.
        assertTrue(Phone.backend().requests().contains("/download/health.apk"));
    }
}
