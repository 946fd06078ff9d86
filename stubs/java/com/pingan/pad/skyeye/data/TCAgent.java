// Stand-in for the SkyEye (TalkingData-style) analytics SDK, which no registry serves: reports nothing.
package com.pingan.pad.skyeye.data;

import android.app.Activity;
import android.content.Context;
import java.util.Map;

public class TCAgent {
    public static boolean LOG_ON = true;
    public static boolean TEST_ON = false;
    public static boolean MAC_ON = true;
    public static boolean LD_ON = true;

    public static void setReportUncaughtExceptions(boolean report) {
    }

    public static void init(Context context, String appId, String channel) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, Object> data) {
    }
}
