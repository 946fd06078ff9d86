/*
 * Static shortcuts that resolve color, string and dimension resources from a Context by resource
 * id.
 */
package com.cylevo.util.resources;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

public class ResourceUtil {

    public static int getColor(@NonNull Context context, @ColorRes int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static String getString(@NonNull Context context, @StringRes int resId) {
        return context.getString(resId);
    }

    /**
     * Resources.getDimension returns the value as a float, already converted to pixels for the
     * current display metrics.
     */
    public static float getDimension(@NonNull Context context, @DimenRes int resId) {
        return context.getResources().getDimension(resId);
    }
}
