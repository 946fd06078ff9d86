package com.talvoro.live.countdown;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Network checks and the overlay (float window) permission quirks of some phone makers.
 */
public class LivePermissionHelper {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean hasNetwork(Context context) {
        return isNetworkConnected(context);
    }

    /** MIUI opens the overlay permission page only without a package uri. */
    public static boolean isCustomOverlayRom() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Makers whose phones had their own overlay permission before Android 6. */
    public static boolean isLegacyOverlayDevice() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return maker.contains("xiaomi") || maker.contains("meizu") || maker.contains("huawei")
                || maker.contains("oppo") || maker.contains("vivo") || maker.contains("360");
    }

    /** Opens the app's settings page, where the overlay permission is granted on those phones. */
    public static void openOverlaySettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
