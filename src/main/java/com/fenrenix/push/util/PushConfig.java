package com.fenrenix.push.util;

import android.content.Context;

/**
 * How push notifications are shown: the app icon as the small icon, and each message on the
 * channel it names (not one fixed channel).
 */
public class PushConfig {

    public static int getSmallIcon(Context context) {
        return context.getApplicationInfo().icon;
    }

    public static boolean useFixedChannel() {
        return false;
    }
}
