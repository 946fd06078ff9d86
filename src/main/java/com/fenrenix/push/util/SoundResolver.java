package com.fenrenix.push.util;

import android.content.Context;
import android.text.TextUtils;

/**
 * Finds a notification sound among the app's resources by name (in res/raw unless another type
 * is given); 0 when there is none.
 */
public class SoundResolver {

    public static int getResId(Context context, String type, String name) {
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        return context.getResources().getIdentifier(name, TextUtils.isEmpty(type) ? "raw" : type, context.getPackageName());
    }
}
