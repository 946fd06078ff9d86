/*
 * Shows the given text as a short or long toast. Toast.makeText must run on a thread that has a
 * Looper, normally the main thread.
 */
package com.lanrovel.video.tengxuncallvideo.ui.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToastLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
