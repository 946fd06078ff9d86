package com.health.share.shareImage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saves what a view shows as a picture.
 */
public class ScreenshotUtil {

    /**
     * Draws view into a bitmap and saves it as JPEG in the cache directory.
     *
     * @return the file uri, or null when the view has no size or the file cannot be written
     */
    public static String saveScreenshot(Activity activity, View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        view.draw(new Canvas(bitmap));
        File file = new File(activity.getCacheDir(), "screenshot_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return Uri.fromFile(file).toString();
        } catch (Exception e) {
            return null;
        } finally {
            bitmap.recycle();
        }
    }
}
