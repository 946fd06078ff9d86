/*
 * The test turns ScreenshotManager's static switch on, registers its own media store provider
 * under MediaStore.AUTHORITY, opens the main screen, then saves a PNG and inserts its row into the
 * provider. The insert notifies observers of the new row, and the test waits for a
 * ScreenshotDialog to show the picture. Tapping share must open a ShareDialog whose poster keeps
 * the preview's width and is at least as tall as the picture plus the preview's bottom strip. The
 * @After step switches the static flag off again so later tests start without it.
 */
package com.pa.health.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import com.base.screenshot.ScreenshotDialog;
import com.base.screenshot.ScreenshotManager;
import com.health.share.ShareDialog;
import com.pa.health.R;
import com.pa.health.host.Phone;
import com.pa.health.host.UserSteps;
import com.pa.health.login.RegisterUIActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** A screenshot taken while the app is open shows its preview; "share" opens the share dialog with it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenshotShareTest {

    /** The phone's media store: the system adds a row for each new picture and tells its observers. */
    public static class MediaStoreOfThePhone extends ContentProvider {
        private final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Newest rows go first, so a query returns the latest picture at the top.
            rows.add(0, values);
            // The id is the row count after the insert: the first insert gets 1, the second 2.
            Uri row = ContentUris.withAppendedId(uri, rows.size());
            // Tells content observers of the new row's URI, which is how a listener for new images
            // learns of the shot.
            getContext().getContentResolver().notifyChange(row, null);
            return row;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Ignores selection, arguments and sort order; every row is returned with its values
            // in projection order, and a column the row lacks reads as null.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports the same PNG type.
            return "image/png";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Nothing is deleted or updated; both report zero rows changed.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @After
    public void switchOff() {
        // The flag is static, so without this reset it would stay on for the next tests in the
        // sandbox.
        ScreenshotManager.screenshotEnabled = "-1";
    }

    @Test
    public void aScreenshotShowsItsPreviewAndShareOpensTheShareDialogWithIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the service's remote switch is on (nothing in the app's code turns it on)
        ScreenshotManager.screenshotEnabled = "1";
        // Registered before the app opens, so the app's content resolver reaches this provider for
        // media store URIs.
        Robolectric.buildContentProvider(MediaStoreOfThePhone.class).create(MediaStore.AUTHORITY);
        Phone phone = new Phone().open(new Intent(app, MainActivity.class));
        if (phone.top() instanceof RegisterUIActivity) phone.back();

        // the user takes a screenshot: the phone saves it and adds it to the media store
        File shot = new File(app.getExternalCacheDir(), "Pictures/Screenshots/Screenshot_20261217.png");
        shot.getParentFile().mkdirs();
        // A 60 x 120 bitmap in one solid colour; PNG is lossless, so the quality argument of 100
        // has no effect.
        Bitmap screen = Bitmap.createBitmap(60, 120, Bitmap.Config.ARGB_8888);
        screen.eraseColor(0xff3366cc);
        try (OutputStream out = new FileOutputStream(shot)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, shot.getPath());
        row.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        // DATE_TAKEN is in milliseconds and DATE_ADDED in seconds, hence the division by 1000.
        row.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);

        // The preview shows after the change notification is handled, not at once, so the test
        // waits for it.
        UserSteps.waitFor(phone, () -> ShadowDialog.getLatestDialog() instanceof ScreenshotDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(preview), preview instanceof ScreenshotDialog && preview.isShowing());
        // Read before share is tapped, since the share dialog then becomes the latest dialog.
        Bitmap shown = ((BitmapDrawable) ((ImageView) preview.findViewById(R.id.show_img)).getDrawable()).getBitmap();
        int strip = preview.findViewById(R.id.share_image_bottom_layout).getHeight();

        phone.tap(preview.findViewById(R.id.tv_share));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(share), share instanceof ShareDialog && share.isShowing());
        // the screenshot, with the app's QR-code strip below it
        Bitmap shared = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.share_poster_share_iv)).getDrawable()).getBitmap();
        assertEquals(shown.getWidth(), shared.getWidth());
        // The strip must have a measured height; for a 120-pixel-tall picture and a 50-pixel
        // strip, the poster must be at least 170 pixels tall.
        assertTrue(shared.getHeight() + " " + strip, strip > 0 && shared.getHeight() >= shown.getHeight() + strip);
    }
}
