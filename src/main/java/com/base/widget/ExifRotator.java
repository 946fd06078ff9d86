/*
 * Three static steps meant to be chained: read the degrees a photo needs from its EXIF tag, rotate
 * a bitmap by that amount, and write the result as a JPEG. Errors while reading or writing are
 * printed and swallowed. Callers therefore get 0 degrees or an unwritten file rather than an
 * exception.
 */
package com.base.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Turns a camera photo upright from its EXIF orientation, and saves it as JPEG.
 */
public class ExifRotator {

    private ExifRotator() {
    }

    /** The rotation in degrees (0, 90, 180, 270) that the photo at path needs. */
    public static int getExifRotation(String path) {
        try {
            // A photo without the tag counts as ORIENTATION_NORMAL.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Normal, undefined and every mirrored orientation all give 0, so a flipped photo
                // is left as it is.
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        // Returns the same object when there is nothing to turn; otherwise it returns a new
        // bitmap, and 90 or 270 degrees swaps its width and height.
        if (bitmap == null || degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // The last argument turns on filtering, which smooths the pixels of the rotated image.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static void saveBitmap(Bitmap bitmap, Context context, String path) {
        if (bitmap == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            // Quality 100 is the highest, and opening the stream replaces any file already at
            // path.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
