package com.cylevo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import com.calviro.okpermission.OKInstallApkPermissionActivity;
import com.pa.health.baselib.appdir.AppDirs;
import com.pa.health.lib.appupdate.UpdateUtil;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileProvidersTest {
    private final Application app = RuntimeEnvironment.getApplication();


    /** A downloaded update is handed to the installer through com.cylevo.lib.providers, which serves that file. */
    @Test
    public void installerGetsTheDownloadedApkThroughTheProvider() throws Exception {
        File apk = new File(AppDirs.getApkDir(app), "update.apk");
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), "apk".getBytes(StandardCharsets.UTF_8));
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);

        UpdateUtil.installApk(app, apk);
        OKInstallApkPermissionActivity page = Robolectric.buildActivity(OKInstallApkPermissionActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Intent install = shadowOf(app).getNextStartedActivity();
        // the page asking for the permission is see-through: the app stays behind it
        assertTrue(page.getTheme().obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent}).getBoolean(0, false));

        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.cylevo.lib.providers", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("update.apk 3", served(install.getData()));
    }

    /** The camera is given a com.pajk.bd Uri for its picture file in the app's external cache. */
    @Test
    public void cameraFileIsServedByThePajkProvider() throws Exception {
        File photo = new File(app.getExternalCacheDir(), "camera_1.jpg");
        Files.write(photo.toPath(), "jpg!".getBytes(StandardCharsets.UTF_8));
        Uri uri = FileProviderUtil.getUriForFile(app, "com.pajk.bd", photo);
        assertEquals("com.pajk.bd", uri.getAuthority());
        assertEquals("camera_1.jpg 4", served(uri));
    }

    /** Name and size of the file that the provider serves under the Uri. */
    private String served(Uri uri) {
        try (Cursor c = app.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            return c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)) + " " + c.getLong(c.getColumnIndex(OpenableColumns.SIZE));
        }
    }
}
