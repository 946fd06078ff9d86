/*
 * Checks that an avatar picked from the gallery is scaled down and re-encoded before it is
 * uploaded. The test writes a 3000 x 2250 PNG to the cache, makes every gallery pick return it and
 * registers the upload service. It then picks the avatar from the personal info page and waits for
 * the current user's avatar to be set. Finally it reads only the bounds of the JPEG copy that
 * ImageCompressor names after the source, and expects exactly half the size, 1500 x 1125, at no
 * more than 500 KB.
 */
package com.pa.health.lib.photo;

import static com.pa.health.host.UserSteps.route;
import static com.pa.health.host.UserSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import com.pa.health.PAHApplication;
import com.pa.health.R;
import com.pa.health.baselib.appdir.AppDirs;
import com.pa.health.host.Phone;
import com.pa.health.lib.photo.compress.ImageCompressor;
import com.pa.health.usercenter.perinfo.PerInforActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** A photo larger than 2000 px on a side is scaled down (and kept under 500 KB) before it is uploaded. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhotoCompressTest {

    @Test
    public void aLargeAvatarIsScaledDownBeforeTheUpload() throws Exception {
        Phone phone = new Phone().logIn("13966000611");
        phone.serve(UploadPhotoService.class);
        // a camera photo of 3000 x 2250 in the gallery
        File big = new File(RuntimeEnvironment.getApplication().getCacheDir(), "camera" + System.nanoTime() + ".png");
        Bitmap b = Bitmap.createBitmap(3000, 2250, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff66aa33);
        try (OutputStream o = new FileOutputStream(big)) {
            // PNG is lossless, so the quality of 100 leaves the pixels as drawn.
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        // Every GET_CONTENT request returns the large file, so the gallery option below picks it
        // without any UI.
        phone.answer(Intent.ACTION_GET_CONTENT, request -> new Intent().setData(Uri.fromFile(big)));
        route(phone, "/usercenter/userInfo");
        phone.tap(phone.find(PerInforActivity.class).findViewById(R.id.rl_user_avatar));
        phone.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_selected_from_gallery));
        // A non-null avatar on the current user signals that the upload finished; on a timeout the
        // assertion lists the backend's requests.
        waitFor(phone, () -> PAHApplication.getInstance().getCurrentUser().getAvatar() != null);
        assertTrue(Phone.backend().requests().toString(), PAHApplication.getInstance().getCurrentUser().getAvatar() != null);

        // what went up: the JPEG copy kept beside the photos, at half the size
        File sent = new File(AppDirs.getPhotoDir(phone.top()), "thumb" + ImageCompressor.getInstance().buildFileName(big, ".jpeg"));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // inJustDecodeBounds fills outWidth and outHeight without allocating the pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sent.getAbsolutePath(), bounds);
        // 3000 / 2 = 1500 and 2250 / 2 = 1125, so the 4:3 shape is kept.
        assertEquals(1500, bounds.outWidth);
        assertEquals(1125, bounds.outHeight);
        // 500 * 1024 = 512,000 bytes; on failure the message is the actual size.
        assertTrue(sent.length() + "", sent.length() <= 500 * 1024);
    }
}
