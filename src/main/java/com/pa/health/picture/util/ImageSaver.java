package com.pa.health.picture.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves pictures to the gallery folder.
 */
public class ImageSaver {

    /**
     * The path of fileName in dir; dir is made if missing, and when it cannot be made the app's
     * own pictures folder is used.
     */
    public static String getSavePath(Context context, String fileName, String dir) {
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            folder = context.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
            if (folder == null) {
                folder = context.getFilesDir();
            }
        }
        return new File(folder, fileName).getAbsolutePath();
    }

    /**
     * Writes the bitmap to the file as a JPEG of quality 100.
     */
    public static void saveBitmap(Bitmap bitmap, File file) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } finally {
            out.close();
        }
    }
}
