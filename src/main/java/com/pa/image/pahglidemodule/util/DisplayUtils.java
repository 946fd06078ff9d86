/*
 * Converts between dp, sp and px, and reads the screen size. Every method reads the context's
 * current display metrics, so results follow the density and font scale in effect at the time of
 * the call.
 */
package com.pa.image.pahglidemodule.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Unit conversions (dp, sp, px) and the screen size, from the context's display metrics.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. For example,
        // 11 dp at density 1.5 is 16.5, plus 0.5 is 17.0, giving 17. Negative values are truncated
        // toward zero instead.
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int spToPx(Context context, float sp) {
        // scaledDensity includes the user's font size setting, so text sizes follow it while dp
        // sizes do not.
        return (int) (sp * metrics(context).scaledDensity + 0.5f);
    }

    public static int pxToSp(Context context, float px) {
        return (int) (px / metrics(context).scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        // These are the display metrics' pixel sizes, which can leave out parts of the screen used
        // by system bars.
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
